package app.maps.binder;

public abstract class BitmapDescriptorFactoryDelegateStub extends BinderStub implements
        BitmapDescriptorFactoryDelegate {
    public static final int BITMAP_DESCRIPTOR_CODE = 0;

    protected BitmapDescriptorFactoryDelegateStub() {
        // Passes a null interface descriptor to BinderStub.
        super(null);
    }
}
