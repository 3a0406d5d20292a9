package cyleno.file.editor.data;

/**
 * One entry of a combo box: the name it shows and the value it stands for.
 */
public class NameValue {
	private String name;
	private Object value;

	public NameValue(String name, Object value) {
		super();
		this.name = name;
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * The name, which the combo box shows.
	 */
	@Override
	public String toString() {
		return name;
	}
}
