package cyleno.file.editor.data;

/**
 * Holds one comment line of the parameter file, the leading '#' included.
 */
public class CommentItem {
	private String comment;

	public CommentItem(String comment) {
		super();
		this.comment = comment;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * The line as it is written to the file and shown in the list.
	 */
	@Override
	public String toString() {
		return comment;
	}

	@Override
	public Object clone() {
		return new CommentItem(comment);
	}
}
