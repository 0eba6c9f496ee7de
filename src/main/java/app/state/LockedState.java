/*
 * State that reports locked as true and inherits isOn as false.
 */
package app.state;

public final class LockedState extends BaseState {
	
	public final boolean locked;
	
	public LockedState() {
		locked = true;
	}
	
	@Override
	public final boolean isLocked() {
		return locked;
	}
}
