/*
 * Packs five small callbacks into one ValueFunction: the mode chosen at construction picks the
 * branch invoke runs and how target and argument are cast. Mode 0 sends an outcome to a reply
 * callback, mode 1 triggers a channel method, mode 2 completes a completer with null, mode 3 adds
 * a command to a JSON state object that holds pending and receipts arrays, and any other mode
 * moves named pending commands into receipts. Modes 3 and above expect the argument to be that
 * state object and change it in place. Each branch returns Unit.INSTANCE unless a mode 3 check
 * rejects the command.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArchiveMapper implements ValueFunction {
    /**
     * Selects the branch of invoke and stays fixed once constructed.
     */
    public final int mode;
    /**
     * Object the branch casts and acts on, by mode: reply callback, channel, completer, command
     * JSON, or list of command ids.
     */
    public final Object target;

    /**
     * Only the completer is stored, under mode 2; the marker is not kept.
     */
    public ArchiveMapper(Completer completer, Marker marker) {
        mode = 2;
        this.target = completer;
    }

    @Override // unnamed.ValueFunction
    public final Object invoke(Object argument) {
        try {
            int mode = this.mode;
            int index = 0;
            // Default return value, which mode 3 replaces with null when a command is rejected.
            Unit result = Unit.INSTANCE;
            Object target = this.target;
            switch (mode) {
                case 0:
                    {
                        ReplyCallback callback = (ReplyCallback) target;
                        Outcome outcome = (Outcome) argument;
                        // A non-null throwable means failure, and the reply is then a list of
                        // three strings: simple class name, toString, and cause plus stack trace.
                        // Otherwise the reply is the wrapped value.
                        Throwable error = Outcome.exceptionOf(outcome.value);
                        if (error != null) {
                            callback.reply(CollectionsKt.listOf(new String[]{error.getClass().getSimpleName(), error.toString(),
                                    StringHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))}));
                        } else {
                            callback.reply(ReplyEncoding.wrapResult(outcome.value));
                        }
                        return result;
                    }
                case 1:
                    {
                        ChannelInvoker channel = (ChannelInvoker) target;
                        String value = (String) argument;
                        // Throws NullPointerException on a null string; the string is not passed
                        // on otherwise.
                        value.getClass();
                        channel.invokeMethod("nativeCaptureQueued", null, null);
                        return result;
                    }
                case 2:
                    {
                        Completer completer = (Completer) target;
                        Throwable error = (Throwable) argument;
                        // Completes with null whether or not a throwable arrived.
                        completer.complete(null);
                        return result;
                    }
                case 3:
                    {
                        // Queues the command unless it already has a receipt or is already pending
                        JSONObject command = (JSONObject) target;
                        JSONObject state = (JSONObject) argument;
                        // Null check on the state before its arrays are read; getJSONArray throws
                        // on a missing key, and the catch below rethrows it.
                        state.getClass();
                        String commandId = command.getString("commandId");
                        JSONArray pending = state.getJSONArray("pending");
                        JSONArray receipts = state.getJSONArray("receipts");
                        IndexRange receiptIndices = Ranges.until(receipts.length());
                        receiptCheck: {
                            // Skips the scan only when the range is a Collection known to be
                            // empty; otherwise it iterates until a receipt equals commandId.
                            if (!((Object) receiptIndices instanceof Collection) || !((Collection) (Object) receiptIndices).isEmpty()) {
                                Iterator iterator = receiptIndices.iterator();
                                IndexIterator indexIterator;
                                do {
                                    indexIterator = (IndexIterator) iterator;
                                    if (!indexIterator.hasNext) {
                                        break receiptCheck;
                                    }
                                } while (!Equality.areEqual(receipts.getString(indexIterator.nextInt()), commandId));
                                // A matching receipt means the command was already handled, so the
                                // state is left untouched and Unit is returned.
                                return result;
                            }
                        }
                        IndexRange pendingIndices = Ranges.until(pending.length());
                        // Copies the pending JSON objects into a list so it can be searched in
                        // order for the first entry with the same commandId.
                        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pendingIndices));
                        Iterator iterator = pendingIndices.iterator();
                        while (true) {
                            IndexIterator indexIterator = (IndexIterator) iterator;
                            if (!indexIterator.hasNext) {
                                break;
                            }
                            list.add(pending.getJSONObject(indexIterator.nextInt()));
                        }
                        int size = list.size();
                        Object match;
                        do {
                            if (index >= size) {
                                match = null;
                                break;
                            }
                            match = list.get(index);
                            index++;
                        } while (!Equality.areEqual(((JSONObject) match).getString("commandId"), commandId));
                        JSONObject existing = (JSONObject) match;
                        // Same id already pending: an identical identity is a silent no-op, and a
                        // different identity is a conflict.
                        if (existing != null) {
                            if (!WatchCommands.identityOf(existing).equals(WatchCommands.identityOf(command))) {
                                Diagnostics.fail("Watch command identity conflict");
                                result = null;
                            }
                        } else if (pending.length() < 1000) {
                            pending.put(command);
                        } else {
                            Diagnostics.fail("Phone Watch queue is full");
                            result = null;
                        }
                        return result;
                    }
                default:
                    {
                        // Moves the given pending commands into the receipts
                        List commandIds = (List) target;
                        JSONObject state = (JSONObject) argument;
                        state.getClass();
                        JSONArray pending = state.getJSONArray("pending");
                        JSONArray remaining = new JSONArray();
                        JSONArray receipts = state.getJSONArray("receipts");
                        IndexRange receiptIndices = Ranges.until(receipts.length());
                        ArrayList receiptIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(receiptIndices));
                        Iterator iterator = receiptIndices.iterator();
                        while (true) {
                            IndexIterator indexIterator = (IndexIterator) iterator;
                            if (!indexIterator.hasNext) {
                                break;
                            }
                            receiptIds.add(receipts.getString(indexIterator.nextInt()));
                        }
                        // A LinkedHashSet of receipt ids makes each acknowledged id reach receipts
                        // at most once, even if pending holds it twice.
                        Set knownReceipts = new LinkedHashSet<>(receiptIds);
                        int length = pending.length();
                        // Walks pending in order: matching entries leave pending and add their id
                        // to receipts, and the rest go to remaining. Example: pending a, b, c with
                        // ids [b] and no receipts gives receipts [b] and pending [a, c].
                        for (; index < length; index++) {
                            JSONObject entry = pending.getJSONObject(index);
                            String commandId = entry.getString("commandId");
                            if (commandIds.contains(commandId)) {
                                if (knownReceipts.add(commandId)) {
                                    receipts.put(commandId);
                                }
                            } else {
                                remaining.put(entry);
                            }
                        }
                        // Replaces pending with the filtered array, while receipts was changed in
                        // place. Ids that are not in pending add no receipt.
                        state.put("pending", remaining);
                        return result;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable, such as a JSONException, unchanged. sneakyThrow never
            // returns, so this throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor: mode must match the type of target, or invoke fails with
     * ClassCastException.
     */
    public ArchiveMapper(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
