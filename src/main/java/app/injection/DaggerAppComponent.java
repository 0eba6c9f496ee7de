/*
 * Builds the application's object graph from the Application instance. A component holds one
 * cached provider per shared service and hands those same instances to the application object, its
 * activities, services, fragments, dialog and broadcast receivers.
 * DaggerAppComponent.factory().create(application) constructs AppComponentImpl, whose constructor
 * wires the providers in dependency order. inject(AtmApplication) then stores the shared services
 * and a DispatchingAndroidInjector on the application. That dispatcher maps each supported class
 * to a provider of an injector factory, whose injector copies values from the component's
 * providers into the object's fields, so every consumer of a given component sees one instance per
 * service.
 */
package app.injection;

import android.app.Application;

import app.bridge.BridgeFactory;
import app.bridge.CashRegisterBridge;
import app.core.AddressFormatter;
import app.core.ApiServiceFactory;
import app.core.AtmPreferencesStore;
import app.core.DeviceInfo;
import app.core.ForegroundNotifier;
import app.core.LocationTracker;
import app.core.LocationTrackerFactory;
import app.core.MessageBroadcaster;
import app.core.ProviderFactory;
import app.core.ServiceProvider;
import app.core.BillNumberGenerator;
import app.core.CcsClientFactory;
import app.core.StatusTextBuilder;
import app.core.StatusTextBuilderFactory;
import app.core.TextSpeaker;
import app.core.UserInfo;
import app.core.UserInfoProvider;
import app.core.ZoneCache;
import app.dialog.DialogFactoryProvider;
import app.dialog.DialogQueue;
import app.gps.state.StateMachine;
import app.gps.state.StateMachineFactory;
import app.gps.state.StateSwitcher;
import app.gps.state.StateSwitcherFactory;
import app.printer.PrinterHandlerFactory;
import app.printer.PrinterSaxHandler;
import app.receiver.ActionReceiver;
import app.receiver.BluetoothLoginReceiver;
import app.receiver.BluetoothReceiver;
import app.receiver.ConnectingReceiver;
import app.receiver.LoginReceiver;
import app.receiver.ScreenStateReceiver;
import com.branovex.mobile.AtmApplication;
import com.branovex.mobile.activities.BluetoothActivity;
import com.branovex.mobile.activities.BluetoothLoginActivity;
import com.branovex.mobile.activities.ConnectingActivity;
import com.branovex.mobile.activities.IdentificationActivity;
import com.branovex.mobile.activities.LoginActivity;
import com.branovex.mobile.activities.MainActivity;
import com.branovex.mobile.activities.MapsActivity;
import com.branovex.mobile.activities.MulticomDiscoverActivity;
import com.branovex.mobile.activities.PreferencesActivity;
import com.branovex.mobile.activities.TechnicalActivity;
import com.branovex.mobile.core.broadcast.NotificationBroadcastReceiver;
import com.branovex.mobile.fragments.ChangePasswordPreferenceDialogFragmentCompat;
import com.branovex.mobile.fragments.ChangePasswordPreferenceDialogFragmentCompat_MembersInjector;
import com.branovex.mobile.fragments.PaymentPreferencesFragment;
import com.branovex.mobile.fragments.PaymentPreferencesFragment_MembersInjector;
import com.branovex.mobile.fragments.TermsPreferencesFragment;
import com.branovex.mobile.fragments.TermsPreferencesFragment_MembersInjector;
import com.branovex.mobile.fragments.loginactivity.AddSerialFragment;
import com.branovex.mobile.fragments.loginactivity.AddSerialFragment_MembersInjector;
import com.branovex.mobile.fragments.loginactivity.AddUserFragment;
import com.branovex.mobile.fragments.loginactivity.AddUserFragment_MembersInjector;
import com.branovex.mobile.fragments.loginactivity.ChangePasswordFragment;
import com.branovex.mobile.fragments.loginactivity.ChangePasswordFragment_MembersInjector;
import com.branovex.mobile.fragments.loginactivity.PasswordFragment;
import com.branovex.mobile.fragments.loginactivity.PasswordFragment_MembersInjector;
import com.branovex.mobile.fragments.loginactivity.RememberFragment;
import com.branovex.mobile.fragments.loginactivity.RememberFragment_MembersInjector;
import com.branovex.mobile.fragments.loginactivity.SerialListFragment;
import com.branovex.mobile.fragments.loginactivity.SerialListFragment_MembersInjector;
import com.branovex.mobile.fragments.loginactivity.UserListFragment;
import com.branovex.mobile.fragments.loginactivity.UserListFragment_MembersInjector;
import com.branovex.mobile.services.LoginService;
import com.branovex.mobile.services.MainService;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Holds no state of its own. It serves as the namespace for the entry factory, the component
 * implementation, and the injector, injector-factory and factory-provider classes that
 * dagger.android looks up per class.
 */
public final class DaggerAppComponent {
  /**
   * Returns a new, stateless Factory on each call. Each create call on any of these factories
   * builds a separate AppComponentImpl with its own DoubleCheck caches, so objects injected from
   * two components do not share cached values through those caches.
   */
  public static Factory factory() {
    return new Factory();
  }

  /**
   * Implements the component's factory interface, so callers depend only on AppComponent.Factory
   * while receiving the concrete AppComponentImpl that also exposes androidInjector().
   */
  public static final class Factory implements AppComponent.Factory {
    @Override
    public final AppComponentImpl create(Application instance) {
      // Rejects a null Application before any provider is built, so the failure is a
      // NullPointerException from the factory call. The component constructor performs its own
      // null check with an explicit message when it is called directly.
      Objects.requireNonNull(instance);
      return new AppComponentImpl(instance);
    }
  }

  /**
   * Holds every provider of the graph as a field. Java runs field initializers before the
   * constructor body, so applicationScopeProvider and all injector-factory providers already exist
   * when the constructor passes them to other factories. The remaining providers are assigned in
   * the constructor in an order where each dependency is set before the provider that receives it.
   */
  public static final class AppComponentImpl implements AppComponent {
    public final AppComponentImpl appComponentImpl = this;

    /**
     * Cached StateMachine provider. DoubleCheck.provider makes the first get() call the holder's
     * factory and every later get() return that same object. As a field initializer it is ready
     * before the constructor passes it to the text speaker, status text builder and location
     * tracker wiring. The application, services and several activities also read it directly.
     */
    public dagger.internal.Provider<StateMachine> applicationScopeProvider = dagger.internal.DoubleCheck.provider(StateMachineFactory.Holder.INSTANCE);

    /**
     * Each injector-factory provider keeps only the component reference and creates nothing until
     * get() is called. androidInjector() puts these fields into its map by class, and they are all
     * set before any injection can run because they are field initializers.
     */
    public MainActivityInjectorFactoryProvider mainActivityInjectorFactoryProvider = new MainActivityInjectorFactoryProvider(this);

    public BluetoothActivityInjectorFactoryProvider bluetoothActivityInjectorFactoryProvider = new BluetoothActivityInjectorFactoryProvider(this);

    public BluetoothLoginActivityInjectorFactoryProvider bluetoothLoginActivityInjectorFactoryProvider = new BluetoothLoginActivityInjectorFactoryProvider(this);

    public IdentificationActivityInjectorFactoryProvider identificationActivityInjectorFactoryProvider = new IdentificationActivityInjectorFactoryProvider(this);

    public ConnectingActivityInjectorFactoryProvider connectingActivityInjectorFactoryProvider = new ConnectingActivityInjectorFactoryProvider(this);

    public MulticomDiscoverActivityInjectorFactoryProvider multicomDiscoverActivityInjectorFactoryProvider = new MulticomDiscoverActivityInjectorFactoryProvider(this);

    public PreferencesActivityInjectorFactoryProvider preferencesActivityInjectorFactoryProvider = new PreferencesActivityInjectorFactoryProvider(this);

    public TechnicalActivityInjectorFactoryProvider technicalActivityInjectorFactoryProvider = new TechnicalActivityInjectorFactoryProvider(this);

    public MapsActivityInjectorFactoryProvider mapsActivityInjectorFactoryProvider = new MapsActivityInjectorFactoryProvider(this);

    public LoginActivityInjectorFactoryProvider loginActivityInjectorFactoryProvider = new LoginActivityInjectorFactoryProvider(this);

    public MainServiceInjectorFactoryProvider mainServiceInjectorFactoryProvider = new MainServiceInjectorFactoryProvider(this);

    public LoginServiceInjectorFactoryProvider loginServiceInjectorFactoryProvider = new LoginServiceInjectorFactoryProvider(this);

    public UserListFragmentInjectorFactoryProvider userListFragmentInjectorFactoryProvider = new UserListFragmentInjectorFactoryProvider(this);

    public AddUserFragmentInjectorFactoryProvider addUserFragmentInjectorFactoryProvider = new AddUserFragmentInjectorFactoryProvider(this);

    public PasswordFragmentInjectorFactoryProvider passwordFragmentInjectorFactoryProvider = new PasswordFragmentInjectorFactoryProvider(this);

    public ChangePasswordFragmentInjectorFactoryProvider changePasswordFragmentInjectorFactoryProvider = new ChangePasswordFragmentInjectorFactoryProvider(this);

    public SerialListFragmentInjectorFactoryProvider serialListFragmentInjectorFactoryProvider = new SerialListFragmentInjectorFactoryProvider(this);

    public AddSerialFragmentInjectorFactoryProvider addSerialFragmentInjectorFactoryProvider = new AddSerialFragmentInjectorFactoryProvider(this);

    public RememberFragmentInjectorFactoryProvider rememberFragmentInjectorFactoryProvider = new RememberFragmentInjectorFactoryProvider(this);

    public PaymentFragmentInjectorFactoryProvider paymentFragmentInjectorFactoryProvider = new PaymentFragmentInjectorFactoryProvider(this);

    public TermsFragmentInjectorFactoryProvider termsFragmentInjectorFactoryProvider = new TermsFragmentInjectorFactoryProvider(this);

    public ChangePasswordDialogInjectorFactoryProvider changePasswordDialogInjectorFactoryProvider = new ChangePasswordDialogInjectorFactoryProvider(this);

    public NotificationReceiverInjectorFactoryProvider notificationReceiverInjectorFactoryProvider = new NotificationReceiverInjectorFactoryProvider(this);

    public ScreenStateReceiverInjectorFactoryProvider screenStateReceiverInjectorFactoryProvider = new ScreenStateReceiverInjectorFactoryProvider(this);

    public BluetoothReceiverInjectorFactoryProvider bluetoothReceiverInjectorFactoryProvider = new BluetoothReceiverInjectorFactoryProvider(this);

    public ConnectingReceiverInjectorFactoryProvider connectingReceiverInjectorFactoryProvider = new ConnectingReceiverInjectorFactoryProvider(this);

    public ActionReceiverInjectorFactoryProvider actionReceiverInjectorFactoryProvider = new ActionReceiverInjectorFactoryProvider(this);

    public LoginReceiverInjectorFactoryProvider loginReceiverInjectorFactoryProvider = new LoginReceiverInjectorFactoryProvider(this);

    public BluetoothLoginReceiverInjectorFactoryProvider bluetoothLoginReceiverInjectorFactoryProvider = new BluetoothLoginReceiverInjectorFactoryProvider(this);

    /**
     * Set from the Application passed to the constructor. Most service providers below take it as
     * their context input, so it is assigned first in the constructor.
     */
    public dagger.internal.Provider<Application> applicationContextProvider;

    /**
     * Shared user information. It is an input to the API service factory, device info and
     * statistics providers. It is also injected by value into the services, PasswordFragment,
     * AddUserFragment and TechnicalActivity, and lazily into the serial fragments.
     */
    public dagger.internal.Provider<UserInfo> userInfoProvider;

    /**
     * The most widely consumed service. It is injected into the application, both services,
     * several activities and every fragment and the dialog, and zoneCacheProvider and
     * ccsClientFactoryProvider are built on top of it.
     */
    public dagger.internal.Provider<ApiServiceFactory> apiServiceFactoryProvider;

    /**
     * Depends on the API service factory. It feeds the address formatter, status text builder and
     * printer handler wiring, and is stored directly by the application, the services and
     * MainActivity.
     */
    public dagger.internal.Provider<ZoneCache> zoneCacheProvider;

    /**
     * Shared dialog queue. It is written to dialogManager in every activity injector that has one
     * and to the services' dialogs field, so all of them post to one queue.
     */
    public dagger.internal.Provider<DialogQueue> dialogQueueProvider;

    /**
     * The value that five of the seven receiver injectors write, and that the application,
     * services and most activities also store. Only the screen-state and notification receivers do
     * not get it.
     */
    public dagger.internal.Provider<MessageBroadcaster> messageBroadcasterProvider;

    public dagger.internal.Provider<TextSpeaker> textSpeakerProvider;

    /**
     * Cached StateSwitcher. Activities store it as statusReporter and the services as
     * roofController, so they refer to the same object.
     */
    public dagger.internal.Provider<StateSwitcher> stateSwitcherProvider;

    /**
     * Consumed by the status text builder and printer handler wiring, by the services during
     * injection, and stored by MapsActivity and MainActivity.
     */
    public dagger.internal.Provider<AddressFormatter> addressFormatterProvider;

    public dagger.internal.Provider<StatusTextBuilder> statusTextBuilderProvider;

    public dagger.internal.Provider<DeviceInfo> deviceInfoProvider;

    /**
     * Needs only the context. It feeds locationTrackerProvider and is stored by the services,
     * LoginActivity and PreferencesActivity.
     */
    public dagger.internal.Provider<AtmPreferencesStore> atmPreferencesStoreProvider;

    public dagger.internal.Provider<PrinterSaxHandler> printerSaxHandlerProvider;

    /**
     * Typed as CcsClientFactory and built by ServiceProvider from the context and user info with
     * trailing number 2. The services store its value in their mailSender field.
     */
    public dagger.internal.Provider<CcsClientFactory> statisticsSenderProvider;

    /**
     * Typed as BillNumberGenerator and built by ProviderFactory from apiServiceFactoryProvider
     * with trailing number 0. The services store its value in billNoGenerator.
     */
    public dagger.internal.Provider<BillNumberGenerator> ccsClientFactoryProvider;

    /**
     * Foreground notifier shared by the services' notifier field and
     * NotificationBroadcastReceiver's notificationHandler.
     */
    public dagger.internal.Provider<ForegroundNotifier> foregroundNotifierProvider;

    /**
     * Location tracker built from the context, the StateMachine provider and the preferences store
     * provider. The services are its only consumers here.
     */
    public dagger.internal.Provider<LocationTracker> locationTrackerProvider;

    /**
     * Typed as CashRegisterBridge and built by BridgeFactory with trailing number 0. The services
     * store it as cashRegisterBridge.
     */
    public dagger.internal.Provider<CashRegisterBridge> mainServiceProvider;

    /**
     * Only wires providers and creates no service, because DoubleCheck defers each underlying
     * factory until its first get(). The statement order is a dependency order. A provider field
     * passed to a later factory is still null if it has not yet been assigned, so moving an
     * assignment below its first use would hand that factory a null provider.
     */
    public AppComponentImpl(Application applicationParam) {
      // No service that needs a context can be created without the Application. A null argument
      // therefore fails immediately with this message instead of later inside a provider.
      if (applicationParam == null) {
        throw new NullPointerException("instance cannot be null");
      }
      // InstanceFactory returns the given Application from every get(). The value already exists,
      // so no DoubleCheck caching is wrapped around it.
      this.applicationContextProvider = dagger.internal.InstanceFactory.create(applicationParam);
      // Built from a holder singleton with no inputs, so it can be assigned before everything that
      // takes it: the API service factory, device info and statistics providers.
      this.userInfoProvider = dagger.internal.DoubleCheck.provider(UserInfoProvider.InstanceHolder.instance);
      // ServiceProvider also backs zoneCache, addressFormatter, deviceInfo and statisticsSender,
      // and only the trailing number and the inputs differ. Each number must stay paired with the
      // field it fills, because exchanging two of them hands a field the wrong kind of object.
      this.apiServiceFactoryProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(applicationContextProvider, userInfoProvider, 1));
      // Receives apiServiceFactoryProvider in the second position, which is why the API factory is
      // assigned just above. Its trailing number is 4, a value no other ServiceProvider call here
      // uses.
      this.zoneCacheProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(applicationContextProvider, apiServiceFactoryProvider, 4));
      // Kept as a local variable because only the dialog queue takes it. DoubleCheck still caches
      // it, so the dialog factory is created at most once, on the first dialogQueue get().
      dagger.internal.Provider dialogFactoryProvider = dagger.internal.DoubleCheck.provider(DialogFactoryProvider.InstanceHolder.INSTANCE);
      // BridgeFactory backs four providers with numbers 1, 3, 2 and 0. The dialog queue is the
      // only one of them fed a provider other than the application context.
      this.dialogQueueProvider = dagger.internal.DoubleCheck.provider(new BridgeFactory(dialogFactoryProvider, 1));
      // Context-only BridgeFactory with number 3. The cached broadcaster it yields is the object
      // the receivers, activities, services and the application all store.
      this.messageBroadcasterProvider = dagger.internal.DoubleCheck.provider(new BridgeFactory(applicationContextProvider, 3));
      // PrinterHandlerFactory also builds printerSaxHandlerProvider with number 0 and different
      // inputs. Here number 1 takes the context and the StateMachine provider, which is usable
      // because field initializers have already run.
      this.textSpeakerProvider = dagger.internal.DoubleCheck.provider(new PrinterHandlerFactory(applicationContextProvider, applicationScopeProvider, 1));
      // Holder singleton with no inputs. The DoubleCheck wrapper ensures activities and services
      // that ask for a StateSwitcher share one.
      this.stateSwitcherProvider = dagger.internal.DoubleCheck.provider(StateSwitcherFactory.Holder.INSTANCE);
      // Arguments are positional. Here zoneCacheProvider comes before applicationContextProvider,
      // which is the reverse of the other ServiceProvider calls, so do not reorder them to match.
      this.addressFormatterProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(zoneCacheProvider, applicationContextProvider, 0));
      // Takes four earlier providers, so it must stay below the assignments of
      // addressFormatterProvider and zoneCacheProvider. Through applicationScopeProvider it
      // reaches the same cached StateMachine the activities receive.
      this.statusTextBuilderProvider = dagger.internal.DoubleCheck.provider(new StatusTextBuilderFactory(applicationContextProvider, applicationScopeProvider, addressFormatterProvider, zoneCacheProvider));
      // Same inputs as the API service factory, context then user info, but number 3. Only that
      // number separates the device info from the API factory.
      this.deviceInfoProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(applicationContextProvider, userInfoProvider, 3));
      // ProviderFactory with number 1 and only the context as input. It must precede
      // locationTrackerProvider, which receives it as an input.
      this.atmPreferencesStoreProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(applicationContextProvider, 1));
      // Built from the zone cache and address formatter, both assigned above. The services store
      // it as printerHandler.
      this.printerSaxHandlerProvider = dagger.internal.DoubleCheck.provider(new PrinterHandlerFactory(zoneCacheProvider, addressFormatterProvider, 0));
      // Uses the context and user info like the API factory and device info providers, with number
      // 2 to keep it distinct from them.
      this.statisticsSenderProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(applicationContextProvider, userInfoProvider, 2));
      // ProviderFactory with number 0 takes the API service factory provider rather than the
      // context. That is why this assignment comes after apiServiceFactoryProvider.
      this.ccsClientFactoryProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(apiServiceFactoryProvider, 0));
      // Context-only BridgeFactory with number 2. One cached instance serves both the services and
      // the notification receiver.
      this.foregroundNotifierProvider = dagger.internal.DoubleCheck.provider(new BridgeFactory(applicationContextProvider, 2));
      // Three inputs, all assigned earlier: the context, the StateMachine provider from the field
      // initializer, and the preferences store provider.
      this.locationTrackerProvider = dagger.internal.DoubleCheck.provider(new LocationTrackerFactory(applicationContextProvider, applicationScopeProvider, atmPreferencesStoreProvider));
      // Last provider to be wired; nothing else in the constructor depends on it. BridgeFactory
      // number 0 is kept distinct from numbers 1, 2 and 3 used above.
      this.mainServiceProvider = dagger.internal.DoubleCheck.provider(new BridgeFactory(applicationContextProvider, 0));
    }

    /**
     * Fills the application's fields from the cached providers. Each get() creates its service on
     * first use, so after this call the StateMachine, API service factory, user info, zone cache
     * and message broadcaster exist. A second call writes the same cached instances but installs a
     * newly built dispatcher.
     */
    @Override
    public final void inject(AtmApplication atmApplication) {
      atmApplication.stateMachine = applicationScopeProvider.get();
      // androidInjector() builds a new map and a new dispatcher on every call. The application
      // keeps this instance, and the fragment and dialog injectors below each build their own.
      atmApplication.androidInjector = androidInjector();
      atmApplication.apiServiceFactory = apiServiceFactoryProvider.get();
      atmApplication.userInfo = userInfoProvider.get();
      atmApplication.zoneCache = zoneCacheProvider.get();
      atmApplication.broadcaster = messageBroadcasterProvider.get();
    }

    // Maps each injectable class to the provider of its injector factory.
    public final dagger.android.DispatchingAndroidInjector<Object> androidInjector() {
      // Sized for the 29 put calls below. Each key is a concrete class and each value is the
      // provider for that class's injector factory, so an entry wired to the wrong provider would
      // hand an object an injector that casts it to another type.
      dagger.internal.MapBuilder<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> mapBuilder = dagger.internal.MapBuilder.newMapBuilder(29);
      mapBuilder.put(MainActivity.class, mainActivityInjectorFactoryProvider);
      mapBuilder.put(BluetoothActivity.class, bluetoothActivityInjectorFactoryProvider);
      mapBuilder.put(BluetoothLoginActivity.class, bluetoothLoginActivityInjectorFactoryProvider);
      mapBuilder.put(IdentificationActivity.class, identificationActivityInjectorFactoryProvider);
      mapBuilder.put(ConnectingActivity.class, connectingActivityInjectorFactoryProvider);
      mapBuilder.put(MulticomDiscoverActivity.class, multicomDiscoverActivityInjectorFactoryProvider);
      mapBuilder.put(PreferencesActivity.class, preferencesActivityInjectorFactoryProvider);
      mapBuilder.put(TechnicalActivity.class, technicalActivityInjectorFactoryProvider);
      mapBuilder.put(MapsActivity.class, mapsActivityInjectorFactoryProvider);
      mapBuilder.put(LoginActivity.class, loginActivityInjectorFactoryProvider);
      mapBuilder.put(MainService.class, mainServiceInjectorFactoryProvider);
      mapBuilder.put(LoginService.class, loginServiceInjectorFactoryProvider);
      mapBuilder.put(UserListFragment.class, userListFragmentInjectorFactoryProvider);
      mapBuilder.put(AddUserFragment.class, addUserFragmentInjectorFactoryProvider);
      mapBuilder.put(PasswordFragment.class, passwordFragmentInjectorFactoryProvider);
      mapBuilder.put(ChangePasswordFragment.class, changePasswordFragmentInjectorFactoryProvider);
      mapBuilder.put(SerialListFragment.class, serialListFragmentInjectorFactoryProvider);
      mapBuilder.put(AddSerialFragment.class, addSerialFragmentInjectorFactoryProvider);
      mapBuilder.put(RememberFragment.class, rememberFragmentInjectorFactoryProvider);
      mapBuilder.put(PaymentPreferencesFragment.class, paymentFragmentInjectorFactoryProvider);
      mapBuilder.put(TermsPreferencesFragment.class, termsFragmentInjectorFactoryProvider);
      mapBuilder.put(ChangePasswordPreferenceDialogFragmentCompat.class, changePasswordDialogInjectorFactoryProvider);
      mapBuilder.put(NotificationBroadcastReceiver.class, notificationReceiverInjectorFactoryProvider);
      mapBuilder.put(ScreenStateReceiver.class, screenStateReceiverInjectorFactoryProvider);
      mapBuilder.put(BluetoothReceiver.class, bluetoothReceiverInjectorFactoryProvider);
      mapBuilder.put(ConnectingReceiver.class, connectingReceiverInjectorFactoryProvider);
      mapBuilder.put(ActionReceiver.class, actionReceiverInjectorFactoryProvider);
      mapBuilder.put(LoginReceiver.class, loginReceiverInjectorFactoryProvider);
      mapBuilder.put(BluetoothLoginReceiver.class, bluetoothLoginReceiverInjectorFactoryProvider);
      // The builder has received all 29 entries at this point, so the result is never empty in
      // this method.
      Map builtMap = mapBuilder.build();
      // An empty map would be replaced by the shared empty map. Otherwise the dispatcher receives
      // an unmodifiable view, so nothing can add or remove entries after construction.
      Map injectorFactories = builtMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(builtMap);
      // No injector is registered by string key, so the second map passed to the dispatcher is
      // empty in every call.
      Map keyedInjectorFactories = Collections.emptyMap();
      // The dispatcher looks up the factory by the concrete class of the object passed to inject
      // and throws IllegalArgumentException when there is none. Any activity, service, fragment,
      // dialog or receiver that asks to be injected must therefore have a put above.
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(injectorFactories, keyedInjectorFactories);
    }
  }

  /**
   * Receiver injectors copy only the message broadcaster. Because the provider is cached, every
   * receiver instance gets the same MessageBroadcaster object.
   */
  public static final class BluetoothLoginReceiverInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    /**
     * The cast throws ClassCastException if another type reaches this injector. In practice the
     * factory's create has already performed the same cast on the same object.
     */
    @Override
    public final void inject(Object instance) {
      ((BluetoothLoginReceiver) instance).broadcaster = appComponentImpl.messageBroadcasterProvider.get();
    }

    public BluetoothLoginReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Same single-field injection as the Bluetooth login receiver. A fresh injector is made per
   * inject call, but the value written is still the shared broadcaster.
   */
  public static final class LoginReceiverInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      ((LoginReceiver) instance).broadcaster = appComponentImpl.messageBroadcasterProvider.get();
    }

    public LoginReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Action receivers get only the broadcaster, read through the component reference on each inject
   * rather than captured when the injector is created.
   */
  public static final class ActionReceiverInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      ((ActionReceiver) instance).broadcaster = appComponentImpl.messageBroadcasterProvider.get();
    }

    public ActionReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Connecting receivers receive the same shared broadcaster as the other receivers, the
   * activities and the application.
   */
  public static final class ConnectingReceiverInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      ((ConnectingReceiver) instance).broadcaster = appComponentImpl.messageBroadcasterProvider.get();
    }

    public ConnectingReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Bluetooth receivers are injected exactly like the other broadcaster-only receivers. If one of
   * them later needs another service, its injector and factory pair are the only places to change.
   */
  public static final class BluetoothReceiverInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      ((BluetoothReceiver) instance).broadcaster = appComponentImpl.messageBroadcasterProvider.get();
    }

    public BluetoothReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Keeps no component reference and assigns nothing. Its map entry still lets ScreenStateReceiver
   * call into the dispatcher without triggering the missing-class IllegalArgumentException.
   */
  public static final class ScreenStateReceiverInjector implements dagger.android.AndroidInjector<Object> {
    @Override
    public final void inject(Object instance) {
      // The cast is this method's only effect: a wrong type fails here with ClassCastException.
      ScreenStateReceiver receiver = (ScreenStateReceiver) instance;
    }
  }

  /**
   * Unlike the other receivers, NotificationBroadcastReceiver receives the foreground notifier,
   * the same cached instance the services hold as notifier.
   */
  public static final class NotificationReceiverInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      ((NotificationBroadcastReceiver) instance).notificationHandler = appComponentImpl.foregroundNotifierProvider.get();
    }

    public NotificationReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Gives the password dialog a dispatcher of its own, so objects it hosts can be injected through
   * it, plus deferred access to the API service factory.
   */
  public static final class ChangePasswordDialogInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      // The local variables avoid repeating the cast and the field read for the two
      // member-injector calls that follow.
      ChangePasswordPreferenceDialogFragmentCompat dialog = (ChangePasswordPreferenceDialogFragmentCompat) instance;
      AppComponentImpl component = appComponentImpl;
      // androidInjector() is called on every inject, so each dialog instance receives a freshly
      // built dispatcher and map. The factories reached through it still read this component's
      // shared providers.
      ChangePasswordPreferenceDialogFragmentCompat_MembersInjector.injectAndroidInjector(dialog, component.androidInjector());
      // The preference fragments and dialog are handed apiServiceFactoryProvider through DoubleCheck.lazy
      // rather than a value taken from get(). The parameter type of each injectCcsWebClient has to
      // accept that.
      ChangePasswordPreferenceDialogFragmentCompat_MembersInjector.injectCcsWebClient(dialog, dagger.internal.DoubleCheck.lazy(component.apiServiceFactoryProvider));
    }

    public ChangePasswordDialogInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Same two-step injection as the dialog: its own dispatcher first, then a Lazy wrapper over the
   * API service factory provider.
   */
  public static final class TermsFragmentInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      TermsPreferencesFragment fragment = (TermsPreferencesFragment) instance;
      AppComponentImpl component = appComponentImpl;
      // Each TermsPreferencesFragment instance gets a newly built dispatcher. Only the map and
      // dispatcher objects are new; the services behind them are the cached ones.
      TermsPreferencesFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector());
      TermsPreferencesFragment_MembersInjector.injectCcsWebClient(fragment, dagger.internal.DoubleCheck.lazy(component.apiServiceFactoryProvider));
    }

    public TermsFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Payment preferences use the same pattern as the terms fragment. Both reach the same
   * ApiServiceFactory once their Lazy is first read.
   */
  public static final class PaymentFragmentInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      PaymentPreferencesFragment fragment = (PaymentPreferencesFragment) instance;
      AppComponentImpl component = appComponentImpl;
      PaymentPreferencesFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector());
      // No ApiServiceFactory is created during injection. The Lazy calls the provider on the
      // fragment's first get(), which returns the component's cached instance.
      PaymentPreferencesFragment_MembersInjector.injectCcsWebClient(fragment, dagger.internal.DoubleCheck.lazy(component.apiServiceFactoryProvider));
    }

    public PaymentFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Remember fragment: dispatcher plus lazy API factory, with no user information injected.
   */
  public static final class RememberFragmentInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      RememberFragment fragment = (RememberFragment) instance;
      AppComponentImpl component = appComponentImpl;
      // The login-flow fragments pass their injector map through DaggerFragment_MembersInjector.injectAndroidInjector
      // instead of a class-specific injectAndroidInjector helper. They still receive a newly built
      // map each time.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector());
      // Wrapping the provider in a Lazy defers its get() until first use. Injecting this fragment
      // therefore neither creates nor fails on the API service factory.
      RememberFragment_MembersInjector.injectCcsWebClient(fragment, dagger.internal.DoubleCheck.lazy(component.apiServiceFactoryProvider));
    }

    public RememberFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * AddSerialFragment gets three members: a dispatcher, a lazy API factory and a lazy UserInfo.
   */
  public static final class AddSerialFragmentInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      AddSerialFragment fragment = (AddSerialFragment) instance;
      AppComponentImpl component = appComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector());
      // Lazy API factory, as for every login-flow fragment. The user information follows through
      // its own Lazy.
      AddSerialFragment_MembersInjector.injectCcsWebClient(fragment, dagger.internal.DoubleCheck.lazy(component.apiServiceFactoryProvider));
      // AddSerialFragment and SerialListFragment (439) pass userInfoProvider through DoubleCheck.lazy.
      // PasswordFragment (472) and AddUserFragment (489) pass the value from get() instead, so
      // each injectJwtService must keep the matching parameter type.
      AddSerialFragment_MembersInjector.injectJwtService(fragment, dagger.internal.DoubleCheck.lazy(component.userInfoProvider));
    }

    public AddSerialFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Injected exactly like AddSerialFragment, so both serial fragments defer creating the API
   * factory and the UserInfo until they read them.
   */
  public static final class SerialListFragmentInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      SerialListFragment fragment = (SerialListFragment) instance;
      AppComponentImpl component = appComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector());
      SerialListFragment_MembersInjector.injectCcsWebClient(fragment, dagger.internal.DoubleCheck.lazy(component.apiServiceFactoryProvider));
      // A Lazy over userInfoProvider, whose value resolves to the same cached UserInfo that the
      // application stores.
      SerialListFragment_MembersInjector.injectJwtService(fragment, dagger.internal.DoubleCheck.lazy(component.userInfoProvider));
    }

    public SerialListFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * ChangePasswordFragment receives only its dispatcher and the lazy API factory.
   */
  public static final class ChangePasswordFragmentInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      ChangePasswordFragment fragment = (ChangePasswordFragment) instance;
      AppComponentImpl component = appComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector());
      ChangePasswordFragment_MembersInjector.injectCcsWebClient(fragment, dagger.internal.DoubleCheck.lazy(component.apiServiceFactoryProvider));
    }

    public ChangePasswordFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Password fragment: dispatcher, lazy API factory, and UserInfo taken eagerly.
   */
  public static final class PasswordFragmentInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      PasswordFragment fragment = (PasswordFragment) instance;
      AppComponentImpl component = appComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector());
      PasswordFragment_MembersInjector.injectCcsWebClient(fragment, dagger.internal.DoubleCheck.lazy(component.apiServiceFactoryProvider));
      // get() runs during injection, so the cached UserInfo is created at this point if nothing
      // created it earlier.
      PasswordFragment_MembersInjector.injectJwtService(fragment, component.userInfoProvider.get());
    }

    public PasswordFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * AddUserFragment is injected like PasswordFragment: the API factory is deferred and the
   * UserInfo is resolved during injection.
   */
  public static final class AddUserFragmentInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      AddUserFragment fragment = (AddUserFragment) instance;
      AppComponentImpl component = appComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector());
      AddUserFragment_MembersInjector.injectCcsWebClient(fragment, dagger.internal.DoubleCheck.lazy(component.apiServiceFactoryProvider));
      // Resolved immediately from the cached provider; the fragment holds the UserInfo itself
      // rather than a Lazy over it.
      AddUserFragment_MembersInjector.injectJwtService(fragment, component.userInfoProvider.get());
    }

    public AddUserFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * The user list needs only a dispatcher and the lazy API factory.
   */
  public static final class UserListFragmentInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      UserListFragment fragment = (UserListFragment) instance;
      AppComponentImpl component = appComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector());
      UserListFragment_MembersInjector.injectCcsWebClient(fragment, dagger.internal.DoubleCheck.lazy(component.apiServiceFactoryProvider));
    }

    public UserListFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Writes the full set of service dependencies into a LoginService through the MainService field
   * names.
   */
  public static final class LoginServiceInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      // The cast is to LoginService while the local variable is typed MainService, which compiles
      // only because LoginService is assignable to MainService. The assignments below therefore
      // fill the fields LoginService shares with MainService.
      MainService service = (LoginService) instance;
      AppComponentImpl component = appComponentImpl;
      // Sixteen field assignments, identical to MainServiceInjector. Both services receive the
      // same cached objects, so any state those objects hold is visible to both services.
      service.stateMachine = component.applicationScopeProvider.get();
      service.roofController = component.stateSwitcherProvider.get();
      service.zones = component.zoneCacheProvider.get();
      component.addressFormatterProvider.get();
      service.printerHandler = component.printerSaxHandlerProvider.get();
      service.ccsWebClient = component.apiServiceFactoryProvider.get();
      service.mailSender = component.statisticsSenderProvider.get();
      service.billNoGenerator = component.ccsClientFactoryProvider.get();
      service.deviceInfo = component.deviceInfoProvider.get();
      service.userTagsStore = component.atmPreferencesStoreProvider.get();
      service.dialogs = component.dialogQueueProvider.get();
      service.textSpeaker = component.textSpeakerProvider.get();
      service.notifier = component.foregroundNotifierProvider.get();
      service.broadcaster = component.messageBroadcasterProvider.get();
      // deviceIdProvider receives the same UserInfo object the application stores as userInfo.
      service.deviceIdProvider = component.userInfoProvider.get();
      service.locationTracker = component.locationTrackerProvider.get();
      // The first service injection builds the CashRegisterBridge here through BridgeFactory
      // number 0. An exception from that construction propagates out of this get() and out of
      // inject.
      service.cashRegisterBridge = component.mainServiceProvider.get();
    }

    public LoginServiceInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Kept field-for-field identical to the LoginService injector. Since LoginService is filled
   * through the same fields, a dependency added here needs the matching line there.
   */
  public static final class MainServiceInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      // The cast fails with ClassCastException for anything that is not a MainService, including a
      // LoginService's superclass instance routed here by a wrong map entry.
      MainService service = (MainService) instance;
      AppComponentImpl component = appComponentImpl;
      // StateMachine first: the same instance the application and the activities hold, so a
      // service and an activity observe one state machine.
      service.stateMachine = component.applicationScopeProvider.get();
      service.roofController = component.stateSwitcherProvider.get();
      service.zones = component.zoneCacheProvider.get();
      component.addressFormatterProvider.get();
      service.printerHandler = component.printerSaxHandlerProvider.get();
      service.ccsWebClient = component.apiServiceFactoryProvider.get();
      service.mailSender = component.statisticsSenderProvider.get();
      service.billNoGenerator = component.ccsClientFactoryProvider.get();
      service.deviceInfo = component.deviceInfoProvider.get();
      service.userTagsStore = component.atmPreferencesStoreProvider.get();
      service.dialogs = component.dialogQueueProvider.get();
      service.textSpeaker = component.textSpeakerProvider.get();
      service.notifier = component.foregroundNotifierProvider.get();
      service.broadcaster = component.messageBroadcasterProvider.get();
      // deviceIdProvider takes UserInfo, the same object the login-flow fragments reach through
      // their jwtService members.
      service.deviceIdProvider = component.userInfoProvider.get();
      service.locationTracker = component.locationTrackerProvider.get();
      // Last assignment; every cached provider used by this service has been resolved once by the
      // end of this method.
      service.cashRegisterBridge = component.mainServiceProvider.get();
    }

    public MainServiceInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * LoginActivity is given deviceInfoProvider through DoubleCheck.lazy rather than as a value, and takes
   * the preferences store from atmPreferencesStoreProvider.
   */
  public static final class LoginActivityInjector implements dagger.android.AndroidInjector<Object> {
    /**
     * Component reference used to read providers at inject time. The injector itself holds no
     * cached values.
     */
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      // The activity fields below reuse the dialog, broadcaster, speaker, state machine and state
      // switcher set that the Bluetooth, connecting and main activities also receive.
      LoginActivity activity = (LoginActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.dialogManager = component.dialogQueueProvider.get();
      activity.messageQueue = component.messageBroadcasterProvider.get();
      activity.speaker = component.textSpeakerProvider.get();
      // notifier receives the StateMachine instance and statusReporter the StateSwitcher, matching
      // the other activity injectors.
      activity.notifier = component.applicationScopeProvider.get();
      activity.statusReporter = component.stateSwitcherProvider.get();
      activity.apiServiceFactory = component.apiServiceFactoryProvider.get();
      // Stored as a Lazy, so DeviceInfo is built only when the activity first calls get on it, not
      // during injection.
      activity.loginObservable = dagger.internal.DoubleCheck.lazy(component.deviceInfoProvider);
      // loginController is the AtmPreferencesStore instance shared with PreferencesActivity's
      // prefsStore and the services' userTagsStore.
      activity.loginController = component.atmPreferencesStoreProvider.get();
      component.textSpeakerProvider.get();
    }

    public LoginActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * MapsActivity gets only the address formatter, the same cached object MainActivity stores as
   * paymentHelper.
   */
  public static final class MapsActivityInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      ((MapsActivity) instance).addressFormatter = appComponentImpl.addressFormatterProvider.get();
    }

    public MapsActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * TechnicalActivity receives the dialog queue, device info and user information, all resolved
   * during injection.
   */
  public static final class TechnicalActivityInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      TechnicalActivity activity = (TechnicalActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.dialogManager = component.dialogQueueProvider.get();
      activity.deviceInfo = component.deviceInfoProvider.get();
      // uploadSettings is the cached UserInfo, the same object the application holds as userInfo.
      activity.uploadSettings = component.userInfoProvider.get();
    }

    public TechnicalActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * PreferencesActivity receives two cached services and no dialog queue or broadcaster.
   */
  public static final class PreferencesActivityInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      PreferencesActivity activity = (PreferencesActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.prefsStore = component.atmPreferencesStoreProvider.get();
      // preferences receives the ApiServiceFactory instance itself, resolved at injection time
      // rather than through a Lazy.
      activity.preferences = component.apiServiceFactoryProvider.get();
    }

    public PreferencesActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Like the screen-state receiver injector, it keeps no component and assigns nothing. Its
   * factory exists only so the dispatcher has an entry for the class.
   */
  public static final class MulticomDiscoverActivityInjector implements dagger.android.AndroidInjector<Object> {
    @Override
    public final void inject(Object instance) {
      MulticomDiscoverActivity activity = (MulticomDiscoverActivity) instance;
    }
  }

  /**
   * ConnectingActivity gets apiServiceFactoryProvider through DoubleCheck.lazy, while LoginActivity and
   * PreferencesActivity receive the value from get().
   */
  public static final class ConnectingActivityInjector implements dagger.android.AndroidInjector<Object> {
    /**
     * Component reference; the connecting activity mixes eager values with one Lazy.
     */
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      ConnectingActivity activity = (ConnectingActivity) instance;
      AppComponentImpl component = appComponentImpl;
      // The first five assignments match the other dispatcher-hosting activities, so dialogs and
      // broadcasts from this activity go through the shared queue and broadcaster.
      activity.dialogManager = component.dialogQueueProvider.get();
      activity.messageQueue = component.messageBroadcasterProvider.get();
      activity.speaker = component.textSpeakerProvider.get();
      activity.notifier = component.applicationScopeProvider.get();
      activity.statusReporter = component.stateSwitcherProvider.get();
      component.atmPreferencesStoreProvider.get();
      // Resolving the status text builder here creates it on first use from its four inputs. The
      // same object is stored by MainActivity as statusTextProvider.
      activity.statusTextBuilder = component.statusTextBuilderProvider.get();
      // Lazy wrapper, so the API service factory is not created during this activity's injection.
      activity.serviceProvider = dagger.internal.DoubleCheck.lazy(component.apiServiceFactoryProvider);
    }

    public ConnectingActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * IdentificationActivity receives both the API service factory and device info through DoubleCheck.lazy
   * rather than as values.
   */
  public static final class IdentificationActivityInjector implements dagger.android.AndroidInjector<Object> {
    /**
     * Component reference for the identification activity's mostly deferred dependencies.
     */
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      IdentificationActivity activity = (IdentificationActivity) instance;
      AppComponentImpl component = appComponentImpl;
      // The dialog queue is the one value taken eagerly and stored; the API factory and device
      // info are wrapped in Lazy below.
      activity.dialogManager = component.dialogQueueProvider.get();
      // The Lazy defers the API factory until first use. Because the provider is cached, its value
      // equals what eager consumers such as LoginActivity receive.
      activity.serviceProvider = dagger.internal.DoubleCheck.lazy(component.apiServiceFactoryProvider);
      activity.versionProvider = dagger.internal.DoubleCheck.lazy(component.deviceInfoProvider);
      component.atmPreferencesStoreProvider.get();
      component.applicationScopeProvider.get();
    }

    public IdentificationActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Five shared activity fields and nothing more: dialog queue, broadcaster, speaker, state
   * machine and state switcher.
   */
  public static final class BluetoothLoginActivityInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      BluetoothLoginActivity activity = (BluetoothLoginActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.dialogManager = component.dialogQueueProvider.get();
      activity.messageQueue = component.messageBroadcasterProvider.get();
      activity.speaker = component.textSpeakerProvider.get();
      activity.notifier = component.applicationScopeProvider.get();
      activity.statusReporter = component.stateSwitcherProvider.get();
    }

    public BluetoothLoginActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Identical to the Bluetooth login activity injector, so both Bluetooth screens share the same
   * five service instances.
   */
  public static final class BluetoothActivityInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      BluetoothActivity activity = (BluetoothActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.dialogManager = component.dialogQueueProvider.get();
      activity.messageQueue = component.messageBroadcasterProvider.get();
      activity.speaker = component.textSpeakerProvider.get();
      activity.notifier = component.applicationScopeProvider.get();
      activity.statusReporter = component.stateSwitcherProvider.get();
    }

    public BluetoothActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * MainActivity receives the five shared activity fields plus zone, status text and address
   * services.
   */
  public static final class MainActivityInjector implements dagger.android.AndroidInjector<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void inject(Object instance) {
      MainActivity activity = (MainActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.dialogManager = component.dialogQueueProvider.get();
      activity.messageQueue = component.messageBroadcasterProvider.get();
      activity.speaker = component.textSpeakerProvider.get();
      activity.notifier = component.applicationScopeProvider.get();
      activity.statusReporter = component.stateSwitcherProvider.get();
      // zoneStore is the cached ZoneCache, the same one the application holds as zoneCache and the
      // services as zones.
      activity.zoneStore = component.zoneCacheProvider.get();
      activity.statusTextProvider = component.statusTextBuilderProvider.get();
      // paymentHelper receives the address formatter, shared with MapsActivity.
      activity.paymentHelper = component.addressFormatterProvider.get();
      component.deviceInfoProvider.get();
      // messageNotifier is filled from the text speaker provider again, so it holds the same
      // object as speaker.
      activity.messageNotifier = component.textSpeakerProvider.get();
    }

    public MainActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Each injector factory checks the instance's type and non-nullness, then returns a new
   * injector. The instance is not kept, because dagger.android passes the same object to the
   * returned injector's inject.
   */
  public static final class BluetoothLoginReceiverInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      // The cast fails with ClassCastException for a wrong type and requireNonNull with
      // NullPointerException for null, before an injector is created.
      Objects.requireNonNull((BluetoothLoginReceiver) instance);
      return new BluetoothLoginReceiverInjector(appComponentImpl);
    }

    public BluetoothLoginReceiverInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Creates a LoginReceiverInjector bound to this component; a factory instance is made per
   * dispatcher lookup by its provider.
   */
  public static final class LoginReceiverInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((LoginReceiver) instance);
      return new LoginReceiverInjector(appComponentImpl);
    }

    public LoginReceiverInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Validates an ActionReceiver, then returns a new injector for it. The injector re-reads the
   * broadcaster provider when inject runs.
   */
  public static final class ActionReceiverInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((ActionReceiver) instance);
      return new ActionReceiverInjector(appComponentImpl);
    }

    public ActionReceiverInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Same validate-then-create step for ConnectingReceiver instances.
   */
  public static final class ConnectingReceiverInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((ConnectingReceiver) instance);
      return new ConnectingReceiverInjector(appComponentImpl);
    }

    public ConnectingReceiverInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * BluetoothReceiver factory; creating the injector touches no provider, so no service is built
   * until inject runs.
   */
  public static final class BluetoothReceiverInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((BluetoothReceiver) instance);
      return new BluetoothReceiverInjector(appComponentImpl);
    }

    public BluetoothReceiverInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * The component is accepted only to match how every factory provider constructs its factory.
   * Nothing is stored, since the injector needs no services.
   */
  public static final class ScreenStateReceiverInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((ScreenStateReceiver) instance);
      return new ScreenStateReceiverInjector();
    }

    public ScreenStateReceiverInjectorFactory(AppComponentImpl appComponentImpl) {}
  }

  /**
   * Notification receivers get an injector that reads the foreground notifier provider.
   */
  public static final class NotificationReceiverInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((NotificationBroadcastReceiver) instance);
      return new NotificationReceiverInjector(appComponentImpl);
    }

    public NotificationReceiverInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Creates the dialog injector. The injector's inject is what builds a new dispatcher for each
   * dialog, not this factory.
   */
  public static final class ChangePasswordDialogInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((ChangePasswordPreferenceDialogFragmentCompat) instance);
      return new ChangePasswordDialogInjector(appComponentImpl);
    }

    public ChangePasswordDialogInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Terms fragment factory; type check, null check, then a new injector tied to this component.
   */
  public static final class TermsFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((TermsPreferencesFragment) instance);
      return new TermsFragmentInjector(appComponentImpl);
    }

    public TermsFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Payment fragment factory, built the same way as the terms fragment factory.
   */
  public static final class PaymentFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((PaymentPreferencesFragment) instance);
      return new PaymentFragmentInjector(appComponentImpl);
    }

    public PaymentFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Creates a RememberFragmentInjector; the fragment's Lazy is not created until inject runs.
   */
  public static final class RememberFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((RememberFragment) instance);
      return new RememberFragmentInjector(appComponentImpl);
    }

    public RememberFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * AddSerialFragment factory; its injector wraps two providers in Lazy when inject runs.
   */
  public static final class AddSerialFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((AddSerialFragment) instance);
      return new AddSerialFragmentInjector(appComponentImpl);
    }

    public AddSerialFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * SerialListFragment factory, mirroring the AddSerialFragment one.
   */
  public static final class SerialListFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((SerialListFragment) instance);
      return new SerialListFragmentInjector(appComponentImpl);
    }

    public SerialListFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * ChangePasswordFragment factory; it only validates the instance and creates an injector.
   */
  public static final class ChangePasswordFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((ChangePasswordFragment) instance);
      return new ChangePasswordFragmentInjector(appComponentImpl);
    }

    public ChangePasswordFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * PasswordFragment factory. Its injector is where UserInfo gets resolved eagerly.
   */
  public static final class PasswordFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((PasswordFragment) instance);
      return new PasswordFragmentInjector(appComponentImpl);
    }

    public PasswordFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * AddUserFragment factory with the same validation as the other fragment factories.
   */
  public static final class AddUserFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((AddUserFragment) instance);
      return new AddUserFragmentInjector(appComponentImpl);
    }

    public AddUserFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * UserListFragment factory; the injector it returns writes the dispatcher and the lazy API
   * factory.
   */
  public static final class UserListFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((UserListFragment) instance);
      return new UserListFragmentInjector(appComponentImpl);
    }

    public UserListFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * The type check here is against LoginService, so the LoginServiceInjector's cast cannot fail
   * for objects routed through this factory.
   */
  public static final class LoginServiceInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((LoginService) instance);
      return new LoginServiceInjector(appComponentImpl);
    }

    public LoginServiceInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * MainService factory. Because the dispatcher matches by concrete class, a LoginService is
   * routed to its own factory and not to this one.
   */
  public static final class MainServiceInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((MainService) instance);
      return new MainServiceInjector(appComponentImpl);
    }

    public MainServiceInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * LoginActivity factory; the injector it returns performs all provider reads.
   */
  public static final class LoginActivityInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((LoginActivity) instance);
      return new LoginActivityInjector(appComponentImpl);
    }

    public LoginActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * MapsActivity factory for the single-field address formatter injector.
   */
  public static final class MapsActivityInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((MapsActivity) instance);
      return new MapsActivityInjector(appComponentImpl);
    }

    public MapsActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * TechnicalActivity factory; validation only, then a new injector.
   */
  public static final class TechnicalActivityInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((TechnicalActivity) instance);
      return new TechnicalActivityInjector(appComponentImpl);
    }

    public TechnicalActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * PreferencesActivity factory; the returned injector writes two cached services.
   */
  public static final class PreferencesActivityInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((PreferencesActivity) instance);
      return new PreferencesActivityInjector(appComponentImpl);
    }

    public PreferencesActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Like the screen-state factory, it ignores its component argument and returns an injector that
   * assigns nothing.
   */
  public static final class MulticomDiscoverActivityInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((MulticomDiscoverActivity) instance);
      return new MulticomDiscoverActivityInjector();
    }

    /**
     * The parameter is required by the MulticomDiscoverActivity provider's constructor call, even
     * though this factory keeps no reference.
     */
    public MulticomDiscoverActivityInjectorFactory(AppComponentImpl appComponentImpl) {}
  }

  /**
   * ConnectingActivity factory; the injector it returns mixes eager gets with one Lazy.
   */
  public static final class ConnectingActivityInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((ConnectingActivity) instance);
      return new ConnectingActivityInjector(appComponentImpl);
    }

    public ConnectingActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * IdentificationActivity factory; its injector defers the API factory and device info.
   */
  public static final class IdentificationActivityInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((IdentificationActivity) instance);
      return new IdentificationActivityInjector(appComponentImpl);
    }

    public IdentificationActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * BluetoothLoginActivity factory for the five-field activity injector.
   */
  public static final class BluetoothLoginActivityInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((BluetoothLoginActivity) instance);
      return new BluetoothLoginActivityInjector(appComponentImpl);
    }

    public BluetoothLoginActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * BluetoothActivity factory, the same shape as the Bluetooth login one.
   */
  public static final class BluetoothActivityInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((BluetoothActivity) instance);
      return new BluetoothActivityInjector(appComponentImpl);
    }

    public BluetoothActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * MainActivity factory; its injector has the most assignments of the activity injectors.
   */
  public static final class MainActivityInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final dagger.android.AndroidInjector<Object> create(Object instance) {
      Objects.requireNonNull((MainActivity) instance);
      return new MainActivityInjector(appComponentImpl);
    }

    public MainActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /** Each provider hands out a new injector factory bound to the component, as the map in androidInjector() needs. */
  public static final class MainActivityInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public MainActivityInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * A new factory is made on every get(). Factories are stateless apart from the component
     * reference, so repeated lookups cost only an allocation.
     */
    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new MainActivityInjectorFactory(appComponentImpl);
    }
  }

  /**
   * Provider for the Bluetooth activity factory; stored in a component field and put in the
   * dispatcher map under BluetoothActivity.
   */
  public static final class BluetoothActivityInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public BluetoothActivityInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new BluetoothActivityInjectorFactory(appComponentImpl);
    }
  }

  public static final class BluetoothLoginActivityInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public BluetoothLoginActivityInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new BluetoothLoginActivityInjectorFactory(appComponentImpl);
    }
  }

  /**
   * Identification activity provider, with the same one-allocation get() as the others.
   */
  public static final class IdentificationActivityInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public IdentificationActivityInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new IdentificationActivityInjectorFactory(appComponentImpl);
    }
  }

  public static final class ConnectingActivityInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public ConnectingActivityInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new ConnectingActivityInjectorFactory(appComponentImpl);
    }
  }

  /**
   * Keeps the component reference even though the factory it builds discards it.
   */
  public static final class MulticomDiscoverActivityInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public MulticomDiscoverActivityInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new MulticomDiscoverActivityInjectorFactory(appComponentImpl);
    }
  }

  public static final class PreferencesActivityInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public PreferencesActivityInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new PreferencesActivityInjectorFactory(appComponentImpl);
    }
  }

  public static final class TechnicalActivityInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public TechnicalActivityInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new TechnicalActivityInjectorFactory(appComponentImpl);
    }
  }

  public static final class MapsActivityInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public MapsActivityInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new MapsActivityInjectorFactory(appComponentImpl);
    }
  }

  public static final class LoginActivityInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public LoginActivityInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new LoginActivityInjectorFactory(appComponentImpl);
    }
  }

  /**
   * MainService provider, keyed in the map under MainService.class; LoginService has its own
   * provider below.
   */
  public static final class MainServiceInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public MainServiceInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new MainServiceInjectorFactory(appComponentImpl);
    }
  }

  /**
   * LoginService provider; it returns a factory whose type check is against LoginService, not
   * MainService.
   */
  public static final class LoginServiceInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public LoginServiceInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new LoginServiceInjectorFactory(appComponentImpl);
    }
  }

  /**
   * Fragment factory providers follow the same pattern; each is keyed under one fragment class.
   */
  public static final class UserListFragmentInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public UserListFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new UserListFragmentInjectorFactory(appComponentImpl);
    }
  }

  public static final class AddUserFragmentInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public AddUserFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new AddUserFragmentInjectorFactory(appComponentImpl);
    }
  }

  public static final class PasswordFragmentInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public PasswordFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new PasswordFragmentInjectorFactory(appComponentImpl);
    }
  }

  public static final class ChangePasswordFragmentInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public ChangePasswordFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new ChangePasswordFragmentInjectorFactory(appComponentImpl);
    }
  }

  public static final class SerialListFragmentInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public SerialListFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new SerialListFragmentInjectorFactory(appComponentImpl);
    }
  }

  public static final class AddSerialFragmentInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public AddSerialFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new AddSerialFragmentInjectorFactory(appComponentImpl);
    }
  }

  public static final class RememberFragmentInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public RememberFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new RememberFragmentInjectorFactory(appComponentImpl);
    }
  }

  public static final class PaymentFragmentInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public PaymentFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new PaymentFragmentInjectorFactory(appComponentImpl);
    }
  }

  public static final class TermsFragmentInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public TermsFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new TermsFragmentInjectorFactory(appComponentImpl);
    }
  }

  /**
   * Keyed under the preference dialog class, so the dialog is injected through this provider's
   * factory.
   */
  public static final class ChangePasswordDialogInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public ChangePasswordDialogInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new ChangePasswordDialogInjectorFactory(appComponentImpl);
    }
  }

  public static final class NotificationReceiverInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public NotificationReceiverInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new NotificationReceiverInjectorFactory(appComponentImpl);
    }
  }

  /**
   * Like the Multicom provider, it passes the component to a factory that does not keep it.
   */
  public static final class ScreenStateReceiverInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public ScreenStateReceiverInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new ScreenStateReceiverInjectorFactory(appComponentImpl);
    }
  }

  public static final class BluetoothReceiverInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public BluetoothReceiverInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new BluetoothReceiverInjectorFactory(appComponentImpl);
    }
  }

  public static final class ConnectingReceiverInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public ConnectingReceiverInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new ConnectingReceiverInjectorFactory(appComponentImpl);
    }
  }

  public static final class ActionReceiverInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public ActionReceiverInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new ActionReceiverInjectorFactory(appComponentImpl);
    }
  }

  public static final class LoginReceiverInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public LoginReceiverInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new LoginReceiverInjectorFactory(appComponentImpl);
    }
  }

  /**
   * Last map entry; together with the other 28 providers it fills the 29 slots androidInjector()
   * sizes its map for.
   */
  public static final class BluetoothLoginReceiverInjectorFactoryProvider implements dagger.internal.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponentImpl appComponentImpl;

    public BluetoothLoginReceiverInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
      return new BluetoothLoginReceiverInjectorFactory(appComponentImpl);
    }
  }
}
