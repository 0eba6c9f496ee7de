/*
 * Abstract receiving side of BitmapDescriptorFactoryDelegate. It registers the same descriptor
 * string that the proxy sends, so BinderStub's token check accepts proxy requests.
 */
package app.maps.binder;

public abstract class BitmapDescriptorFactoryDelegateStub extends BinderStub implements
        BitmapDescriptorFactoryDelegate {
    public static final int BITMAP_DESCRIPTOR_CODE = 0;

    protected BitmapDescriptorFactoryDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
}
