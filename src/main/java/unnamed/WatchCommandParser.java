/*
 * Validates JSON Watch commands that arrive with a path, turns an accepted one into an
 * OwnedCommand, and converts org.json trees into plain maps and lists. parseCommand decodes the
 * payload and checks the top-level schema and owner. It then hands the inner command object to
 * validateCommand, and finally ties the path and, for watch_focus commands, the focus deviceId
 * back to the owner. validateCommand walks the fields in a fixed order and stops at the first
 * check that fails, reporting integer fields that are out of range or not integral as "Invalid
 * Watch number" and other broken rules as "Failed requirement.". toMap and unwrapJson call each
 * other to copy nested objects and arrays, while checkUuid and checkTextLength are shared leaf
 * checks; no state is kept between calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class WatchCommandParser {
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
		// the list is built here but not kept
		CollectionsKt.listOf(new Integer[] { 2, 5, 10, 15, 25, 45, 90 });
	}

	/**
	 * Rejects text whose encoded form in TextEncoding.CHARSET is over 4000 bytes, so the limit
	 * counts bytes rather than characters and multi-byte characters use up more of it. When
	 * allowBlank is false, blank text is rejected as well; the size check runs first, so an
	 * oversized blank text fails on size.
	 */
	public static void checkTextLength(String text, boolean allowBlank) {
		byte[] bytes = text.getBytes(TextEncoding.CHARSET);
		if (bytes.length <= 4000) {
			if (!allowBlank && TextChecks.isBlank(text)) {
				Validation.fail("Failed requirement.");
			}
			return;
		}
		Validation.fail("Failed requirement.");
	}

	/**
	 * Copies a JSONObject into a LinkedHashMap whose entries follow the order object.keys()
	 * yields, passing each value through unwrapJson so nested objects and arrays also become maps
	 * and lists. An empty object gives an empty map.
	 */
	public static LinkedHashMap toMap(JSONObject object) throws JSONException {
		Iterator<String> iterator = object.keys();
		IteratorSequence keySource = new IteratorSequence(1, iterator);
		WrappedSequence keys = new WrappedSequence(keySource);
		LinkedHashMap map = new LinkedHashMap<>();
		for (Iterator keyIterator = keys.iterator(); keyIterator.hasNext();) {
			Object key = keyIterator.next();
			// The key is cast back to String because the wrapped key sequence hands out plain
			// Objects.
			map.put(key, unwrapJson(object.get((String) key)));
		}
		return map;
	}

	/**
	 * Returns the owner and command of an accepted payload, or null right after Validation.fail
	 * reports a rejection. Example: owner O with commandId c is only accepted on the path
	 * /den/watch/v1/command/O/c.
	 */
	public static OwnedCommand parseCommand(String path, byte[] payload) throws JSONException {
		// Payloads over 32768 bytes are refused before any decoding is tried.
		if (payload.length <= 32768) {
			JSONObject object = new JSONObject(new String(payload, TextEncoding.CHARSET));
			// last value of the allowed range with step 1
			long maxSchema;
			if (1L >= 1L) {
				maxSchema = 1L;
			} else {
				long endMod = 1L % 1L;
				long endRem = endMod < 0L ? endMod + 1L : endMod;
				long startMod = 1L % 1L;
				long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
				maxSchema = 1L - (gap < 0L ? gap + 1L : gap);
			}
			Object rawSchema = object.get("schema");
			// Only values that org.json produced as Integer or Long count as numbers here, so a
			// schema sent as a string, for example, is reported as an invalid number.
			if (!(rawSchema instanceof Integer) && !(rawSchema instanceof Long)) {
				Validation.fail("Invalid Watch number");
				return null;
			}
			long schema = ((Number) rawSchema).longValue();
			// With start and end both 1 the range holds only 1, so only schema 1 passes.
			if (schema <= maxSchema && 1L <= schema) {
				String owner = object.getString("owner");
				// The owner must be a UUID before it is built into the expected path.
				checkUuid(owner);
				JSONObject command = object.getJSONObject("command");
				// The command is fully validated before the path comparison, so a command that
				// breaks its own rules is reported for that even when the path is also wrong.
				validateCommand(command);
				// validateCommand forbids '/' in commandId, so the commandId can only fill the
				// last segment of this path and cannot shift the owner segment.
				if (Equality.areEqual(path, "/den/watch/v1/command/" + owner + "/" + command.getString("commandId"))) {
					// A watch_focus command may only carry a focus whose deviceId is the owning
					// device.
					if (Equality.areEqual(command.getString("kind"), "watch_focus") && !Equality.areEqual(command.getJSONObject("record")
							.getJSONObject("focus").getString("deviceId"), owner)) {
						Validation.fail("Failed requirement.");
						return null;
					}
					return new OwnedCommand(owner, command);
				}
				Validation.fail("Failed requirement.");
				return null;
			}
			Validation.fail("Invalid Watch number");
			return null;
		}
		Validation.fail("Failed requirement.");
		return null;
	}

	/**
	 * Maps both JSONObject.NULL and Java null to null, objects to maps via toMap, and arrays to
	 * ArrayLists; any other value, such as a string, number or boolean, is returned as it is.
	 */
	public static Object unwrapJson(Object value) throws JSONException {
		if (!Equality.areEqual(value, JSONObject.NULL) && value != null) {
			if (value instanceof JSONObject) {
				return toMap((JSONObject) value);
			}
			if (value instanceof JSONArray) {
				JSONArray array = (JSONArray) value;
				IndexRange indices = Ranges.until(array.length());
				// The list is sized up front from the index range, and each element is unwrapped
				// recursively in the order the range yields its indices, so an empty array gives
				// an empty list.
				ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices));
				Iterator iterator = indices.iterator();
				while (true) {
					IndexIterator indexIterator = (IndexIterator) iterator;
					// The loop only ends when the index iterator runs out, returning the filled
					// list.
					if (!indexIterator.hasNext) {
						return list;
					}
					list.add(unwrapJson(array.get(indexIterator.nextInt())));
				}
			}
			return value;
		}
		return null;
	}

	/**
	 * Requires the whole string to be five hyphen-separated groups of 8, 4, 4, 4 and 12 hex digits
	 * in either case, then parses it with UUID.fromString. A mismatch is reported as a failed
	 * requirement.
	 */
	public static void checkUuid(String value) {
		Pattern pattern = Pattern.compile("[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}");
		if (pattern.matcher(value).matches()) {
			UUID.fromString(value);
			return;
		}
		Validation.fail("Failed requirement.");
	}

	/**
	 * Checks a command object field by field and stops at the first failure. The watch_focus path
	 * only accepts a focus in the onBreak phase, because any other phase fails at the final stage.
	 * The getX calls throw JSONException when their key is missing.
	 */
	public static void validateCommand(JSONObject command) throws JSONException {
		long maxSchema;
		if (1L >= 1L) {
			maxSchema = 1L;
		} else {
			long endMod = 1L % 1L;
			long endRem = endMod < 0L ? endMod + 1L : endMod;
			long startMod = 1L % 1L;
			long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
			maxSchema = 1L - (gap < 0L ? gap + 1L : gap);
		}
		Object rawSchema = command.get("schema");
		if (!(rawSchema instanceof Integer) && !(rawSchema instanceof Long)) {
			Validation.fail("Invalid Watch number");
			return;
		}
		long schema = ((Number) rawSchema).longValue();
		if (schema <= maxSchema && 1L <= schema) {
			if (schema == 1L) {
				// commandId must be a JSON string, not a number. It must also be non-blank, at
				// most 128 characters long and free of '/', since parseCommand appends it as the
				// final path segment.
				if (command.get("commandId") instanceof String) {
					String commandId = command.getString("commandId");
					if (!TextChecks.isBlank(commandId) && commandId.length() <= 128 && commandId.indexOf('/', 0) < 0) {
						long maxOccurredAt;
						if (1L >= 253402300798999L) {
							maxOccurredAt = 253402300798999L;
						} else {
							long endMod = 253402300798999L % 1L;
							long endRem = endMod < 0L ? endMod + 1L : endMod;
							long startMod = 1L % 1L;
							long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
							maxOccurredAt = 253402300798999L - (gap < 0L ? gap + 1L : gap);
						}
						Object rawOccurredAt = command.get("occurredAtMs");
						if (!(rawOccurredAt instanceof Integer) && !(rawOccurredAt instanceof Long)) {
							Validation.fail("Invalid Watch number");
							return;
						}
						long occurredAtMs = ((Number) rawOccurredAt).longValue();
						// occurredAtMs must lie between 1 and 253402300798999 inclusive; the same
						// upper bound caps every later timestamp.
						if (occurredAtMs <= maxOccurredAt && 1L <= occurredAtMs) {
							String kind = command.getString("kind");
							if (Equality.areEqual(kind, "task")) {
								// A task needs a string title that passes checkTextLength with
								// blank text refused.
								if (command.get("title") instanceof String) {
									String title = command.getString("title");
									checkTextLength(title, false);
									return;
								}
								Validation.fail("Failed requirement.");
								return;
							}
							if (Equality.areEqual(kind, "watch_focus")) {
								JSONObject record = command.getJSONObject("record");
								JSONObject focus = record.getJSONObject("focus");
								String focusId = focus.getString("id");
								// The focus id must be "watch:" followed by a UUID; substring(6)
								// drops exactly those six prefix characters before the UUID check.
								if (focusId.startsWith("watch:")) {
									checkUuid(focusId.startsWith("watch:") ? focusId.substring(6) : focusId);
									String deviceId = focus.getString("deviceId");
									checkUuid(deviceId);
									// The focus title may be blank but is still held to the
									// 4000-byte limit.
									if (focus.get("title") instanceof String) {
										String focusTitle = focus.getString("title");
										checkTextLength(focusTitle, true);
										long maxStartedAt;
										if (1L >= 253402300798999L) {
											maxStartedAt = 253402300798999L;
										} else {
											long endMod = 253402300798999L % 1L;
											long endRem = endMod < 0L ? endMod + 1L : endMod;
											long startMod = 1L % 1L;
											long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
											maxStartedAt = 253402300798999L - (gap < 0L ? gap + 1L : gap);
										}
										Object rawStartedAt = focus.get("startedAtMs");
										if (!(rawStartedAt instanceof Integer) && !(rawStartedAt instanceof Long)) {
											Validation.fail("Invalid Watch number");
											return;
										}
										long startedAtMs = ((Number) rawStartedAt).longValue();
										if (startedAtMs <= maxStartedAt && 1L <= startedAtMs) {
											long maxTzOffset = 1440L;
											if (-1440L < 1440L) {
												long endMod = 1440L % 1L;
												long endRem = endMod < 0L ? endMod + 1L : endMod;
												long startMod = -1440L % 1L;
												long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
												maxTzOffset = 1440L - (gap < 0L ? gap + 1L : gap);
											}
											Object rawTzOffset = focus.get("tzOffsetMin");
											if (!(rawTzOffset instanceof Integer) && !(rawTzOffset instanceof Long)) {
												Validation.fail("Invalid Watch number");
												return;
											}
											long tzOffsetMin = ((Number) rawTzOffset).longValue();
											// tzOffsetMin is accepted from -1440 to 1440
											// inclusive; the computed bound stays 1440 because
											// every remainder by step 1 is 0.
											if (tzOffsetMin <= maxTzOffset && -1440L <= tzOffsetMin) {
												long maxPlanned = 5400000L;
												long maxInitialPlanned;
												if (60000L >= 5400000L) {
													maxInitialPlanned = 5400000L;
												} else {
													long endMod = 5400000L % 1L;
													long endRem = endMod < 0L ? endMod + 1L : endMod;
													long startMod = 60000L % 1L;
													long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
													maxInitialPlanned = 5400000L - (gap < 0L ? gap + 1L : gap);
												}
												Object rawInitialPlanned = focus.get("initialPlannedMs");
												if (!(rawInitialPlanned instanceof Integer) && !(rawInitialPlanned instanceof Long)) {
													Validation.fail("Invalid Watch number");
													return;
												}
												long initialPlannedMs = ((Number) rawInitialPlanned).longValue();
												// initialPlannedMs must be 60000 to 5400000
												// inclusive.
												if (initialPlannedMs <= maxInitialPlanned && 60000L <= initialPlannedMs) {
													if (initialPlannedMs < 5400000L) {
														long endMod = 5400000L % 1L;
														long endRem = endMod < 0L ? endMod + 1L : endMod;
														long startMod = initialPlannedMs % 1L;
														long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
														maxPlanned = 5400000L - (gap < 0L ? gap + 1L : gap);
													}
													Object rawPlanned = focus.get("plannedMs");
													if (!(rawPlanned instanceof Integer) && !(rawPlanned instanceof Long)) {
														Validation.fail("Invalid Watch number");
														return;
													}
													long plannedMs = ((Number) rawPlanned).longValue();
													// plannedMs may not fall below initialPlannedMs or
													// exceed 5400000. For example, initialPlannedMs
													// 1500000 allows 1500000 to 5400000, while
													// initialPlannedMs 5400000 skips the bound
													// computation and leaves only 5400000.
													if (plannedMs <= maxPlanned && initialPlannedMs <= plannedMs) {
														long maxRevision = 8999999999999999L;
														long maxWorked;
														if (0L >= 8999999999999999L) {
															maxWorked = 8999999999999999L;
														} else {
															long endMod = 8999999999999999L % 1L;
															long endRem = endMod < 0L ? endMod + 1L : endMod;
															long startMod = 0L % 1L;
															long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
															maxWorked = 8999999999999999L - (gap < 0L ? gap + 1L : gap);
														}
														Object rawWorked = focus.get("workedMs");
														if (!(rawWorked instanceof Integer) && !(rawWorked instanceof Long)) {
															Validation.fail("Invalid Watch number");
															return;
														}
														long workedMs = ((Number) rawWorked).longValue();
														// workedMs may be 0, unlike revision below, which
														// starts at 1; both share the upper bound
														// 8999999999999999.
														if (workedMs <= maxWorked && 0L <= workedMs) {
															if (1L < 8999999999999999L) {
																long endMod = 8999999999999999L % 1L;
																long endRem = endMod < 0L ? endMod + 1L : endMod;
																long startMod = 1L % 1L;
																long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
																maxRevision = 8999999999999999L - (gap < 0L ? gap + 1L : gap);
															}
															Object rawRevision = focus.get("revision");
															if (!(rawRevision instanceof Integer) && !(rawRevision instanceof Long)) {
																Validation.fail("Invalid Watch number");
																return;
															}
															long revision = ((Number) rawRevision).longValue();
															if (revision <= maxRevision && 1L <= revision) {
																long maxCueRung = 2L;
																if (1L < 2L) {
																	long endMod = 2L % 1L;
																	long endRem = endMod < 0L ? endMod + 1L : endMod;
																	long startMod = 1L % 1L;
																	long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
																	maxCueRung = 2L - (gap < 0L ? gap + 1L : gap);
																}
																Object rawCueRung = focus.get("cueRung");
																if (!(rawCueRung instanceof Integer) && !(rawCueRung instanceof Long)) {
																	Validation.fail("Invalid Watch number");
																	return;
																}
																long cueRung = ((Number) rawCueRung).longValue();
																// cueRung accepts only 1 or 2.
																if (cueRung <= maxCueRung && 1L <= cueRung) {
																	long maxParked = 1000000L;
																	if (0L < 1000000L) {
																		long endMod = 1000000L % 1L;
																		long endRem = endMod < 0L ? endMod + 1L : endMod;
																		long startMod = 0L % 1L;
																		long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
																		maxParked = 1000000L - (gap < 0L ? gap + 1L : gap);
																	}
																	Object rawParked = focus.get("parkedCount");
																	if (!(rawParked instanceof Integer) && !(rawParked instanceof Long)) {
																		Validation.fail("Invalid Watch number");
																		return;
																	}
																	long parkedCount = ((Number) rawParked).longValue();
																	// parkedCount 0 to 1000000, extensions 0 to 6 and
																	// breakPlannedMs 300000 to 7200000 each follow the
																	// same inclusive integer range check.
																	if (parkedCount <= maxParked && 0L <= parkedCount) {
																		long maxExtensions = 6L;
																		if (0L < 6L) {
																			long endMod = 6L % 1L;
																			long endRem = endMod < 0L ? endMod + 1L : endMod;
																			long startMod = 0L % 1L;
																			long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
																			maxExtensions = 6L - (gap < 0L ? gap + 1L : gap);
																		}
																		Object rawExtensions = focus.get("extensions");
																		if (!(rawExtensions instanceof Integer) && !(rawExtensions instanceof Long)) {
																			Validation.fail("Invalid Watch number");
																			return;
																		}
																		long extensions = ((Number) rawExtensions).longValue();
																		if (extensions <= maxExtensions && 0L <= extensions) {
																			long maxBreakPlanned = 7200000L;
																			if (300000L < 7200000L) {
																				long endMod = 7200000L % 1L;
																				long endRem = endMod < 0L ? endMod + 1L : endMod;
																				long startMod = 300000L % 1L;
																				long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
																				maxBreakPlanned = 7200000L - (gap < 0L ? gap + 1L : gap);
																			}
																			Object rawBreakPlanned = focus.get("breakPlannedMs");
																			if (!(rawBreakPlanned instanceof Integer) && !(rawBreakPlanned instanceof Long)) {
																				Validation.fail("Invalid Watch number");
																				return;
																			}
																			long breakPlannedMs = ((Number) rawBreakPlanned).longValue();
																			if (breakPlannedMs <= maxBreakPlanned && 300000L <= breakPlannedMs) {
																				// display must be numbers, shape or hidden, and
																				// phase must be running, paused or onBreak.
																				if (CollectionsKt.listOf(new String[] { "numbers", "shape", "hidden" })
																						.contains(focus.getString("display"))) {
																					String phase = focus.getString("phase");
																					if (CollectionsKt.listOf(new String[] { "running", "paused", "onBreak" }).contains(phase)) {
																						// runStartedAtMs must be present exactly when the
																						// phase is running, and breakStartedAtMs exactly
																						// when it is onBreak. isNull treats a missing key
																						// like JSON null, so a paused focus must have
																						// neither.
																						if (Equality.areEqual(phase, "running") == !focus.isNull("runStartedAtMs")) {
																							if (Equality.areEqual(phase, "onBreak") == !focus.isNull("breakStartedAtMs")) {
																								// timestamps that are set must not lie before startedAtMs
																								for (String timestampKey : (List<String>) CollectionsKt.listOf(new String[] { "runStartedAtMs", "breakStartedAtMs" })) {
																									if (!focus.isNull(timestampKey)) {
																										long maxTimestamp;
																										// Either branch yields 253402300798999 as the upper
																										// limit, since every remainder by step 1 is 0; the
																										// lower limit is startedAtMs.
																										if (startedAtMs >= 253402300798999L) {
																											maxTimestamp = 253402300798999L;
																										} else {
																											long endMod = 253402300798999L % 1L;
																											if (endMod < 0L) {
																												endMod += 1L;
																											}
																											long startMod = startedAtMs % 1L;
																											if (startMod < 0L) {
																												startMod += 1L;
																											}
																											long gap = (endMod - startMod) % 1L;
																											if (gap < 0L) {
																												gap += 1L;
																											}
																											maxTimestamp = 253402300798999L - gap;
																										}
																										Object rawTimestamp = focus.get(timestampKey);
																										if (!(rawTimestamp instanceof Integer) && !(rawTimestamp instanceof Long)) {
																											Validation.fail("Invalid Watch number");
																											return;
																										}
																										long timestampMs = ((Number) rawTimestamp).longValue();
																										if (timestampMs <= maxTimestamp && startedAtMs <= timestampMs) {
																											continue;
																										}
																										Validation.fail("Invalid Watch number");
																										return;
																									}
																								}
																								// canUndo and stoppedWhilePaused must be JSON
																								// booleans, not strings such as "true".
																								if (focus.get("canUndo") instanceof Boolean && focus.get("stoppedWhilePaused") instanceof Boolean) {
																									// From here on only onBreak is accepted, so running
																									// and paused focus commands fail even though they
																									// passed the phase checks above.
																									if (Equality.areEqual(focus.getString("phase"), "onBreak")) {
																										// The command id is tied to the focus id: the focus
																										// id "watch:" plus a UUID requires the commandId
																										// "focus-watch:" plus the same UUID.
																										if (commandId.equals("focus-" + focus.getString("id"))) {
																											// breakStartedAtMs is known to be present and
																											// integral here, because onBreak required it and the
																											// timestamp loop range-checked it.
																											long breakStartedAtMs = focus.getLong("breakStartedAtMs");
																											long maxReturnedAt;
																											if (breakStartedAtMs >= 253402300798999L) {
																												maxReturnedAt = 253402300798999L;
																											} else {
																												long endMod = 253402300798999L % 1L;
																												long endRem = endMod < 0L ? endMod + 1L : endMod;
																												long startMod = breakStartedAtMs % 1L;
																												long gap = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
																												maxReturnedAt = 253402300798999L - (gap < 0L ? gap + 1L : gap);
																											}
																											// returnedAtMs is read from the record, not from the
																											// focus, and must lie between breakStartedAtMs and
																											// the upper bound.
																											Object rawReturnedAt = record.get("returnedAtMs");
																											if (!(rawReturnedAt instanceof Integer) && !(rawReturnedAt instanceof Long)) {
																												Validation.fail("Invalid Watch number");
																												return;
																											}
																											long returnedAtMs = ((Number) rawReturnedAt).longValue();
																											if (returnedAtMs <= maxReturnedAt && breakStartedAtMs <= returnedAtMs) {
																												// It must also equal occurredAtMs; for example,
																												// breakStartedAtMs 1000 with occurredAtMs 5000
																												// accepts only returnedAtMs 5000.
																												if (returnedAtMs == occurredAtMs) {
																													return;
																												}
																												Validation.fail("Failed requirement.");
																												return;
																											}
																											Validation.fail("Invalid Watch number");
																											return;
																										}
																										Validation.fail("Failed requirement.");
																										return;
																									}
																									Validation.fail("Failed requirement.");
																									return;
																								}
																								Validation.fail("Failed requirement.");
																								return;
																							}
																							Validation.fail("Failed requirement.");
																							return;
																						}
																						Validation.fail("Failed requirement.");
																						return;
																					}
																					Validation.fail("Failed requirement.");
																					return;
																				}
																				Validation.fail("Failed requirement.");
																				return;
																			}
																			Validation.fail("Invalid Watch number");
																			return;
																		}
																		Validation.fail("Invalid Watch number");
																		return;
																	}
																	Validation.fail("Invalid Watch number");
																	return;
																}
																Validation.fail("Invalid Watch number");
																return;
															}
															Validation.fail("Invalid Watch number");
															return;
														}
														Validation.fail("Invalid Watch number");
														return;
													}
													Validation.fail("Invalid Watch number");
													return;
												}
												Validation.fail("Invalid Watch number");
												return;
											}
											Validation.fail("Invalid Watch number");
											return;
										}
										Validation.fail("Invalid Watch number");
										return;
									}
									Validation.fail("Failed requirement.");
									return;
								}
								Validation.fail("Failed requirement.");
								return;
							}
							// Kinds other than task and watch_focus go to Validation.warn instead
							// of Validation.fail.
							Validation.warn("Unsupported Watch command");
							return;
						}
						Validation.fail("Invalid Watch number");
						return;
					}
					Validation.fail("Failed requirement.");
					return;
				}
				Validation.fail("Failed requirement.");
				return;
			}
			Validation.fail("Failed requirement.");
			return;
		}
		Validation.fail("Invalid Watch number");
	}
}
