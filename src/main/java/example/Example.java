/*
 * A runnable demo. It sends one output entry through a Dispatcher with DispatchTask kind 4 and
 * prints the resulting outputs, then feeds a two-line text stream to an ExternalParser with a
 * title pattern using kind 23 and prints the metadata.
 */
package example;

import executors.Dispatcher;
import media.OutputConfig;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import tasks.DispatchTask;

import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.regex.Pattern;

public class Example {

    public static void main(String[] args) {
        OutputConfig config = new OutputConfig();
        // run() is called directly, so the outputs are printed only after it returns.
        new DispatchTask(new Dispatcher(), config, Map.entry("preview", "surface-1"), 4).run();
        System.out.println("kind 4, outputs: " + config.outputs);

        ExternalParser parser = new ExternalParser();
        // The pattern matches one whole line starting with "Title: " and captures the rest as its
        // group.
        parser.metadataPatterns.put(Pattern.compile("^Title: (.*)$"), "title");
        Metadata metadata = new Metadata();
        new DispatchTask(parser, new ByteArrayInputStream("Title: Report\nPages: 3\n".getBytes()), metadata, 23).run();
        System.out.println("kind 23, metadata: " + metadata);
    }
}
