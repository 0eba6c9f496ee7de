package app.state;

public final class FlagState extends BaseState {
	
	//Flag states that are represented by their boolean state.
	
	public boolean on = false;
	
	/**
	 * Only flag 1 turns it on; any other value leaves it off. It is never locked.
	 */
	public FlagState(int flag) {
		if (flag == 1) {
			on = true;
		}
	}
	
	@Override
	public final boolean isLocked() { return false; }

	@Override
	public final boolean isOn() {		
		return on;
	}
}
