/*
 * Empty class with no members or behavior of its own.
 */
package messagingplugin;

public class MessagingBridge {
}
