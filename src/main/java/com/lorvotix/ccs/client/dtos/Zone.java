/*
 * Describes a zone by id, name, rank flag and an optional polygon, and serializes it by hand.
 * writeExternal writes the fields in a fixed order, ending with the polygon as WKT text, and
 * readExternal reads them back in that same order.
 */
package com.lorvotix.ccs.client.dtos;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.io.EOFException;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import lombok.Data;
import lombok.ToString;

@Data
public class Zone implements Externalizable{
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(Zone.class);
	private static final String TAG = Zone.class.getName();
	
	private String zoneId;
	private String zoneName;
	private boolean rank;
	@ToString.Exclude
	private Polygon polygon;
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeUTF(zoneId);
		out.writeUTF(zoneName);
		out.writeBoolean(rank);
		if(polygon != null){
			String polyText = polygon.toText();
			out.writeUTF(polyText);
		}
		
	}
	@Override
	public void readExternal(ObjectInput in) throws IOException {
		this.zoneId = in.readUTF();
		this.zoneName = in.readUTF();
		this.rank = in.readBoolean();
		// The polygon is optional: it is only written when present
		try {
			// When no polygon was written, this read reaches end of stream, and the EOFException
			// caught below leaves the polygon null.
			String text = in.readUTF();
			WKTReader reader = new WKTReader();
			try {
				// The cast assumes the text describes a polygon. If the text fails to parse, it is
				// logged at info level and the polygon stays unset.
				this.polygon = (Polygon) reader.read(text);
			} catch (ParseException e) {
				LOGGER.info("ParseException with polygonText: " + text, e);
			}
		} catch (EOFException e) {
		}	
	}
}
