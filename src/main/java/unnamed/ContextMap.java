/*
 * Holds context elements in a LinkedHashMap keyed by each element's key, so a fold visits them in
 * the order their keys were first added. A later element with the same key replaces the earlier
 * one but keeps its position. plus and intercept build new maps and leave this one unchanged.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A context of elements held by key, in the order they were added. */
public final class ContextMap implements ExecutionContext {
    private final Map<ContextKey, Element> elements = new LinkedHashMap<>();

    public ContextMap(Element... elements) {
        for (Element element : elements) {
            this.elements.put(element.getKey(), element);
        }
    }

    @Override
    public Object emit(Object initial, Combiner operation) {
        Object acc = initial;
        for (Element element : elements.values()) {
            acc = ((FoldOperation) operation).fold(acc, element);
        }
        return acc;
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        ContextMap sum = new ContextMap();
        sum.elements.putAll(elements);
        // Elements of the added context overwrite elements here that have equal keys. The fold's
        // result is discarded, because the lambda only fills sum.
        context.fold(null, (acc, element) -> sum.elements.put(((Element) element).getKey(), (Element) element));
        return sum;
    }

    @Override
    public ContextElement getOwner(ContextKey key) {
        return elements.get(key);
    }

    @Override
    public ExecutionContext intercept(ContextKey key) {
        ContextMap rest = new ContextMap();
        rest.elements.putAll(elements);
        rest.elements.remove(key);
        return rest;
    }
}
