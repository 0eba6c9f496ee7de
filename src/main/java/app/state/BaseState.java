/*
 * Serializable base state whose isOn and isLocked both default to false.
 */
package app.state;

import java.io.Serializable;

public abstract class BaseState implements Serializable {

	public boolean isOn() {
		return false;
	};
	
	public boolean isLocked() {
		return false;
	};

}
