/*
 * Serializable data holder for one job: identifiers, status, client and driver details, timings,
 * billing, pricing, account and payment fields, plus its addresses and preferences, with accessors
 * generated by Lombok's @Data. The status code drives both pricing methods, and addresses are
 * looked up by their order value.
 */
package com.lorvotix.ccs.client.dtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;

@Data
public class JobDTO implements Serializable {

	/**
	 * Order values matched by getAddress: pickup is 0, intermediates run 1 to 4, and the
	 * destination uses -1, outside that sequence.
	 */
	public static final byte ADDRESS_PICKUP = 0;
	public static final byte ADDRESS_INTERMEDIATE_FIRST = 1;
	public static final byte ADDRESS_INTERMEDIATE_SECOND = 2;
	public static final byte ADDRESS_INTERMEDIATE_THIRD = 3;
	public static final byte ADDRESS_INTERMEDIATE_FOURTH = 4;
	public static final byte ADDRESS_DESTINATION = -1;

	/**
	 * Status codes tested by getPricingEditionMode and finalizesJobAfterEdition.
	 */
	public static final int STATUS_INITIAL = 0;
	public static final int STATUS_WAITING_METER = 1;
	public static final int STATUS_PAYING = 2;
	public static final int STATUS_FINALIZED = 3;
	public static final int STATUS_CANCELLED = 4;
	public static final int STATUS_NOTFARED = 5;

	public static final String USED_PAYMENT_METHOD_CASH_OR_ACCOUNT = "CASH";
	public static final String USED_PAYMENT_METHOD_1TAXI = "1TAXI";

	/**
	 * Values returned by getPricingEditionMode.
	 */
	public static int PRICING_EDITION_READ_ONLY = 0;
	public static int PRICING_EDITION_PRE = 1;
	public static int PRICING_EDITION_NORMAL =2;
	public static int PRICING_EDITION_POST = 3;
	
	private int number;
	private long ibookId;
	private String evoId;
	private long ccsId;
	private boolean street;
	private boolean cancelled;
	private int status;

	private String instructions;
	
	private String clientName; 
	private String clientPhone;
	private String lesseeCif;
	private String passengerName;

	private long assignationTime;
	private long pobTime;
	private long finishingTime;
	private String bookTime;
	private long creationTime;
	
	private long billNo;
	private String billDate;
	private String billTemplate;
	private String callsign;
	private String lessorName;
	private String lessorCif;
	
	private String driverRegistration;
	private String driverName;
	private String driverNI;
	
	private String ownerOtherPhone;
	private String ownerName;
	private String ownerNI;

	private boolean fixedPrice;
	private String evoFare;
	private int fare;
	private int extra;
	private int wait;
	private int kms;

	private boolean account;
	private String accountName;
	private String accountNumber;
	private String accountReference;

	private Long paymentMethodId;
	private boolean payViaApp;
	private boolean paid;
	private boolean refunded;
	private String paymentIntentStatus;
	private Long paymentAmount;
	private String usedPaymentMethod;

	/**
	 * A hash set, so adding an address equal to one already held, by AddressDTO's equals, leaves
	 * the set unchanged.
	 */
	private Set<AddressDTO> addresses = new HashSet<AddressDTO>();
	private List<String> preferences = new ArrayList<String>();

	private boolean arrived;
	private boolean pob;

	/**
	 * Only fare plus extra; wait and kms are not added, so fare 1200 and extra 300 give 1500.
	 */
	public int getTotal() {
		return fare + extra;
	}

	public void addAddress(AddressDTO address) {
		addresses.add(address);
	}

	/**
	 * Linear scan that returns the first address with a matching order, or null if none has it;
	 * set iteration order is unspecified, so with two addresses of the same order either may come
	 * back.
	 */
	public AddressDTO getAddress(int order) {
		AddressDTO answer = null;
		for (AddressDTO aux: addresses)
			if (aux.getOrder()==order) {
				answer = aux;
				break;
			}
		return answer;
	}
	
	/**
	 * Checks run in this order, and any other status, including STATUS_INITIAL or an unknown code,
	 * falls through to PRE; for example, status 2 (paying) gives 2 (normal).
	 */
	public int getPricingEditionMode() {
		if (status==STATUS_NOTFARED)
			return JobDTO.PRICING_EDITION_POST;
		if (status==STATUS_FINALIZED || status==STATUS_CANCELLED)
				return JobDTO.PRICING_EDITION_READ_ONLY;
		if (status==STATUS_WAITING_METER || status==STATUS_PAYING)
			return JobDTO.PRICING_EDITION_NORMAL;
		return JobDTO.PRICING_EDITION_PRE;
	}
	
	/**
	 * True for the statuses that give NORMAL editing, plus STATUS_NOTFARED, which gives POST.
	 */
	public boolean finalizesJobAfterEdition() {
		return this.status==STATUS_WAITING_METER || status==STATUS_PAYING || status==STATUS_NOTFARED;
	}
}
