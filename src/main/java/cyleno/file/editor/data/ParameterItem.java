/*
 * Holds one parameter definition of eleven fields and converts it to and from one line of text
 * with `;` between the fields. Both the string constructor and `toString` use the field order
 * path, type, instance, notification, maxNotification, reboot, initidx, getidx, setidx,
 * accessList, defaultvalue. This lets a line written by `toString` be parsed back. Any field may
 * be null, and `Validator` decides later which values are acceptable.
 */
package cyleno.file.editor.data;

public class ParameterItem {
	private String path;
    private Integer type;
    private Integer instance;
    private Integer notification;
    private Integer maxNotification;
    private Integer reboot;
    private Integer initidx;
    private Integer getidx;
    private Integer setidx;
    private String accessList;
    private String defaultvalue;
    

    /**
     * Stores every argument exactly as given, nulls included, and is the constructor `clone` uses
     * to build a copy with the same field values.
     */
    public ParameterItem(
			String path, 
			Integer type, 
			Integer instance, 
			Integer notification, 
			Integer maxNotification, 
			Integer reboot, 
			Integer initidx, 
			Integer getidx, 
			Integer setidx, 
			String accessList, 
			String defaultvalue
			) {
		super();
		this.path = path;
		this.type = type;
		this.instance = instance;
		this.notification = notification;
		this.maxNotification = maxNotification;
		this.reboot = reboot;
		this.initidx = initidx;
		this.getidx = getidx;
		this.setidx = setidx;
		this.accessList = accessList;
		this.defaultvalue = defaultvalue;
	}
    
    /**
     * Reads fields left to right, each ending at the next `;`, and cuts the consumed part off
     * `configString` before the next field. A field is only read while a `;` remains, so with no
     * `;` at all every field but the default value stays null. Any exception, such as a
     * non-numeric number field or a null argument, ends parsing silently; fields already set keep
     * their values and the rest stay null.
     */
    public ParameterItem(String configString) {
		try {
			// The path is taken untrimmed, and an empty first field sets it to the empty string,
			// not null.
			int indexOf = configString.indexOf(';');
			if(indexOf != -1) {
				String tmpStr = configString.substring(0, indexOf);
				setPath(tmpStr);
				// Keeps only the text after the separator, so the next `indexOf` finds the
				// following field's end.
				configString = configString.substring(indexOf+1, configString.length());
			}

			indexOf = configString.indexOf(';');
			if(indexOf != -1) {
				String tmpStr = configString.substring(0, indexOf);
				// An empty field leaves the property null. A padded number such as " 5" is read
				// as 5.
				if(!tmpStr.trim().equals("")) {
					setType(Integer.parseInt(tmpStr.trim()));
				}
				configString = configString.substring(indexOf+1, configString.length());
			}

			indexOf = configString.indexOf(';');
			if(indexOf != -1) {
				String tmpStr = configString.substring(0, indexOf);
				if(!tmpStr.trim().equals("")) {
					setInstance(Integer.parseInt(tmpStr.trim()));
				}
				configString = configString.substring(indexOf+1, configString.length());
			}

			indexOf = configString.indexOf(';');
			if(indexOf != -1) {
				String tmpStr = configString.substring(0, indexOf);
				if(!tmpStr.trim().equals("")) {
					setNotification(Integer.parseInt(tmpStr.trim()));
				}
				configString = configString.substring(indexOf+1, configString.length());
			}

			indexOf = configString.indexOf(';');
			if(indexOf != -1) {
				String tmpStr = configString.substring(0, indexOf);
				if(!tmpStr.trim().equals("")) {
					setMaxNotification(Integer.parseInt(tmpStr.trim()));
				}
				configString = configString.substring(indexOf+1, configString.length());
			}

			indexOf = configString.indexOf(';');
			if(indexOf != -1) {
				String tmpStr = configString.substring(0, indexOf);
				if(!tmpStr.trim().equals("")) {
					setReboot(Integer.parseInt(tmpStr.trim()));
				}
				configString = configString.substring(indexOf+1, configString.length());
			}

			indexOf = configString.indexOf(';');
			if(indexOf != -1) {
				String tmpStr = configString.substring(0, indexOf);
				if(!tmpStr.trim().equals("")) {
					setInitidx(Integer.parseInt(tmpStr.trim()));
				}
				configString = configString.substring(indexOf+1, configString.length());
			}

			indexOf = configString.indexOf(';');
			if(indexOf != -1) {
				String tmpStr = configString.substring(0, indexOf);
				if(!tmpStr.trim().equals("")) {
					setGetidx(Integer.parseInt(tmpStr.trim()));
				}
				configString = configString.substring(indexOf+1, configString.length());
			}

			indexOf = configString.indexOf(';');
			if(indexOf != -1) {
				String tmpStr = configString.substring(0, indexOf);
				if(!tmpStr.trim().equals("")) {
					setSetidx(Integer.parseInt(tmpStr.trim()));
				}
				configString = configString.substring(indexOf+1, configString.length());
			}

			// Unlike the number fields, a non-blank access list is stored with its surrounding
			// spaces, while a blank one stays null.
			indexOf = configString.indexOf(';');
			if(indexOf != -1) {
				String tmpStr = configString.substring(0, indexOf);
				if(!tmpStr.trim().equals("")) {
					setAccessList(tmpStr);
				}
				configString = configString.substring(indexOf+1, configString.length());
			}

			// Whatever follows the tenth `;` becomes the default value, so it may itself contain
			// `;`. For "Device.;99;0;0;3;0;-1;-1;-1;;", type is 99, accessList stays null and the
			// default value is "".
			setDefaultvalue(configString);
		} catch (Exception e) {
		}
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getInstance() {
		return instance;
	}

	public void setInstance(Integer instance) {
		this.instance = instance;
	}

	public Integer getNotification() {
		return notification;
	}

	public void setNotification(Integer notification) {
		this.notification = notification;
	}

	public Integer getMaxNotification() {
		return maxNotification;
	}

	public void setMaxNotification(Integer maxNotification) {
		this.maxNotification = maxNotification;
	}

	public Integer getReboot() {
		return reboot;
	}

	public void setReboot(Integer reboot) {
		this.reboot = reboot;
	}

	public Integer getInitidx() {
		return initidx;
	}

	public void setInitidx(Integer initidx) {
		this.initidx = initidx;
	}

	public Integer getGetidx() {
		return getidx;
	}

	public void setGetidx(Integer getidx) {
		this.getidx = getidx;
	}

	public Integer getSetidx() {
		return setidx;
	}

	public void setSetidx(Integer setidx) {
		this.setidx = setidx;
	}

	public String getAccessList() {
		return accessList;
	}

	public void setAccessList(String accessList) {
		this.accessList = accessList;
	}

	public String getDefaultvalue() {
		return defaultvalue;
	}

	public void setDefaultvalue(String defaultvalue) {
		this.defaultvalue = defaultvalue;
	}

	@Override
	public String toString() {
		// Writes all eleven fields in parse order with exactly ten `;` separators, and a null
		// field becomes empty text. Parsing the result back gives the same numbers, but a null
		// default value returns as "" and a null path returns as "".
		StringBuilder builder = new StringBuilder();
		if(path!=null) {
			builder.append(path);
		}
		builder.append(";");

		if(type!= null) {
			builder.append(type);
		}
		builder.append(";");

		if(instance!=null) {
			builder.append(instance);
		}
		builder.append(";");
		
		if(notification!=null) {
			builder.append(notification);
		}
		builder.append(";");
		
		if(maxNotification!=null) {
			builder.append(maxNotification);
		}
		builder.append(";");
		
		if(reboot!=null) {
			builder.append(reboot);
		}
		builder.append(";");
		
		if(initidx!=null) {
			builder.append(initidx);
		}
		builder.append(";");
		
		if(getidx!=null) {
			builder.append(getidx);
		}
		builder.append(";");
		
		if(setidx!=null) {
			builder.append(setidx);
		}
		builder.append(";");
		
		if(accessList!=null) {
			builder.append(accessList);
		}
		builder.append(";");
		
		if(defaultvalue!=null) {
			builder.append(defaultvalue);
		}
		return builder.toString();
	}
	
	@Override
	public Object clone() {
		// Builds a new item from the current field values through the eleven-argument constructor,
		// so the fields share the same `String` and `Integer` objects.
		return new ParameterItem(path, type, instance, notification, maxNotification, reboot, initidx, getidx, setidx, accessList, defaultvalue);
	}
}
