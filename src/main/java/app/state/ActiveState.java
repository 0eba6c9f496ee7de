/*
 * State that reports both on and locked as true, values set once in its constructor.
 */
package app.state;

public final class ActiveState extends BaseState {
	
	public final boolean on;
	public final boolean locked;
	
	public ActiveState() {
		on = true;
		locked = true;
	}
	
	@Override
	public final boolean isOn() {		
		return on;
	}
	
	@Override
	public final boolean isLocked() {
		return locked;
	}
}
