/*
 * Stand-in for a media player's extractor holder, under the name the app's merged task runnable
 * uses: the extractor in use and its input.
 */
package parsing;

public class ParserHolder {
    public Object parser;
    public Object input;
}
