/*
 * Holds one page of a paged result: its items, whether it is the first or last page, and the total
 * page count.
 */
package com.lorvotix.ccs.client.dtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SliceDTO<T> implements Serializable{
	private List<T> data = new ArrayList<>();
	private boolean first = false;
	private boolean last = false;
	private int totalPages;
	
}
