// Stand-in for Tika's external parser: only the metadata extraction from a program's output.
package org.apache.tika.parser.external;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tika.metadata.Metadata;

public class ExternalParser {

    /** Each pattern's first group, or the whole line without one, goes to the metadata name. */
    public final Map<Pattern, String> metadataPatterns = new HashMap<>();

    public static void extractMetadata(ExternalParser parser, InputStream stream, Metadata metadata) {
        new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).lines().forEach(line -> {
            parser.metadataPatterns.forEach((pattern, name) -> {
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    // Every match goes under the mapped name here. Tika instead uses group 1 as
                    // the name and group 2 as the value when the mapped name is empty.
                    metadata.add(name, matcher.groupCount() > 0 ? matcher.group(1) : line);
                }
            });
        });
    }
}
