/*
 * Creation extras whose map starts with the entries of another CreationExtras, or of
 * CreationExtras.Empty.INSTANCE when built without arguments.
 */
package app.viewmodel;

public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras() {
        this(CreationExtras.Empty.INSTANCE);
    }

    /**
     * Initialize [MutableCreationExtras] from an [initialExtras] object.
     */
    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        map.putAll(initialExtras.map);
    }
}
