/*
 * Concrete builder with no members beyond those of ConfigBuilderBase.
 */
package tasks;

public class ConfigBuilder extends ConfigBuilderBase {
}
