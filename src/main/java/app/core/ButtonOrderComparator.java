/*
 * Orders ButtonDTOs ascending by getOrder(), using that value's own compareTo.
 */
package app.core;

import com.lorvotix.ccs.client.dtos.ButtonDTO;

import java.util.Comparator;

public final class ButtonOrderComparator implements Comparator<ButtonDTO> {
	@Override
	public final int compare(ButtonDTO lhs, ButtonDTO rhs) {
		return lhs.getOrder().compareTo(rhs.getOrder());
	}
}
