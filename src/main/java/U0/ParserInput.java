package U0;

/** What a parser reads. */
public class ParserInput {
}
