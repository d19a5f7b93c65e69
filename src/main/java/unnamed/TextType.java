package unnamed;

/**
 * Two text kinds only.
 */
public enum TextType {
	EditableText,
	StaticText
}
