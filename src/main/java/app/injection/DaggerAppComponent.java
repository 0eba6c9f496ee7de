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
import app.core.SingleDependencyFactory;
import app.core.StatisticsSender;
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

public final class DaggerAppComponent {
  /**
   * Each call returns a new Factory. Every create() call builds a separate component with its own
   * set of provider fields, and the providers of two components are not tied together.
   */
  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory implements AppComponent.Factory {
    @Override
    public final AppComponentImpl create(Application instance) {
      // A null Application fails here with NullPointerException before any provider is created.
      // The constructor repeats the check, so building AppComponentImpl directly with null also
      // throws.
      Objects.requireNonNull(instance);
      return new AppComponentImpl(instance);
    }
  }

  /**
   * This holds one provider per dependency and one injector-factory provider for each injectable
   * activity, service, fragment, dialog and receiver. The injectors below receive this object and
   * read its provider fields at injection time, not when they are created.
   */
  public static final class AppComponentImpl implements AppComponent {
    /**
     * This is a self reference kept beside the provider fields; it points at this same instance.
     */
    public final AppComponentImpl appComponentImpl = this;

    /**
     * This is a field initializer, so it runs before the constructor body. That is why textSpeaker
     * (202), statusTextBuilder (205) and locationTracker (212) can already use it. Moving this
     * assignment into the constructor below those lines would hand them null.
     */
    public n5.d_2<StateMachine> applicationScopeProvider = n5.a_2.c(StateMachineFactory.Holder.INSTANCE);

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

    public n5.c_2<Application> applicationContextProvider;

    public n5.d_2<UserInfo> userInfoProvider;

    public n5.d_2<ApiServiceFactory> apiServiceFactoryProvider;

    public n5.d_2<ZoneCache> zoneCacheProvider;

    public n5.d_2<DialogQueue> dialogQueueProvider;

    public n5.d_2<MessageBroadcaster> messageBroadcasterProvider;

    public n5.d_2<TextSpeaker> textSpeakerProvider;

    public n5.d_2<StateSwitcher> stateSwitcherProvider;

    public n5.d_2<AddressFormatter> addressFormatterProvider;

    public n5.d_2<StatusTextBuilder> statusTextBuilderProvider;

    public n5.d_2<DeviceInfo> deviceInfoProvider;

    public n5.d_2<AtmPreferencesStore> atmPreferencesStoreProvider;

    public n5.d_2<PrinterSaxHandler> printerSaxHandlerProvider;

    public n5.d_2<StatisticsSender> statisticsSenderProvider;

    public n5.d_2<ServiceProvider> ccsClientFactoryProvider;

    public n5.d_2<ForegroundNotifier> foregroundNotifierProvider;

    public n5.d_2<LocationTracker> locationTrackerProvider;

    public n5.d_2<CashRegisterBridge> mainServiceProvider;

    /**
     * Construction order is load-bearing. Each factory below receives provider fields that were
     * assigned on earlier lines. A line moved above the one that assigns its input would capture
     * null instead of a provider. Examples: zoneCache (198) needs apiServiceFactory (197),
     * addressFormatter (204) needs zoneCache, and statusTextBuilder (205) and printerSaxHandler
     * (208) need both zoneCache and addressFormatter.
     */
    public AppComponentImpl(Application applicationParam) {
      if (applicationParam == null) {
        throw new NullPointerException("instance cannot be null");
      }
      this.applicationContextProvider = new n5.c_2<>(applicationParam);
      this.userInfoProvider = n5.a_2.c(UserInfoProvider.Holder.INSTANCE);
      // ProviderFactory also backs zoneCache, addressFormatter, deviceInfo and statisticsSender,
      // and only the trailing number and the inputs differ. Each number must stay paired with the
      // field it fills, because exchanging two of them hands a field the wrong kind of object.
      this.apiServiceFactoryProvider = n5.a_2.c(new ProviderFactory(applicationContextProvider, userInfoProvider, 1));
      this.zoneCacheProvider = n5.a_2.c(new ProviderFactory(applicationContextProvider, apiServiceFactoryProvider, 4));
      n5.d_2 dialogFactoryProvider = n5.a_2.c(DialogFactoryProvider.Holder.INSTANCE);
      // BridgeFactory is reused for the dialog queue, message broadcaster, foreground notifier and
      // the cash-register bridge, with a different trailing number each time. This is the only use
      // of dialogFactoryProvider, which is why it is a local rather than a field.
      this.dialogQueueProvider = n5.a_2.c(new BridgeFactory(dialogFactoryProvider, 1));
      this.messageBroadcasterProvider = n5.a_2.c(new BridgeFactory(applicationContextProvider, 3));
      // PrinterHandlerFactory serves both the text speaker (number 1) and the printer handler at
      // 208 (number 0). The inputs differ as well: context and state machine here, zone cache and
      // address formatter there.
      this.textSpeakerProvider = n5.a_2.c(new PrinterHandlerFactory(applicationContextProvider, applicationScopeProvider, 1));
      this.stateSwitcherProvider = n5.a_2.c(StateSwitcherFactory.Holder.INSTANCE);
      // Arguments are positional. Here zoneCacheProvider comes before applicationContextProvider,
      // which is the reverse of the other ProviderFactory calls, so do not reorder them to match.
      this.addressFormatterProvider = n5.a_2.c(new ProviderFactory(zoneCacheProvider, applicationContextProvider, 0));
      this.statusTextBuilderProvider = n5.a_2.c(new StatusTextBuilderFactory(applicationContextProvider, applicationScopeProvider, addressFormatterProvider, zoneCacheProvider));
      this.deviceInfoProvider = n5.a_2.c(new ProviderFactory(applicationContextProvider, userInfoProvider, 3));
      this.atmPreferencesStoreProvider = n5.a_2.c(new SingleDependencyFactory(applicationContextProvider, 1));
      this.printerSaxHandlerProvider = n5.a_2.c(new PrinterHandlerFactory(zoneCacheProvider, addressFormatterProvider, 0));
      this.statisticsSenderProvider = n5.a_2.c(new ProviderFactory(applicationContextProvider, userInfoProvider, 2));
      this.ccsClientFactoryProvider = n5.a_2.c(new SingleDependencyFactory(apiServiceFactoryProvider, 0));
      this.foregroundNotifierProvider = n5.a_2.c(new BridgeFactory(applicationContextProvider, 2));
      // The location tracker needs the preferences store, so this line must follow 207.
      this.locationTrackerProvider = n5.a_2.c(new LocationTrackerFactory(applicationContextProvider, applicationScopeProvider, atmPreferencesStoreProvider));
      this.mainServiceProvider = n5.a_2.c(new BridgeFactory(applicationContextProvider, 0));
    }

    @Override
    public final void inject(AtmApplication atmApplication) {
      // These fields are filled from the same provider fields that the activity and service
      // injectors read. The Application's androidInjector is a freshly built map from
      // androidInjector().
      atmApplication.stateMachine = applicationScopeProvider.get();
      atmApplication.androidInjector = androidInjector();
      atmApplication.apiServiceFactory = apiServiceFactoryProvider.get();
      atmApplication.userInfo = userInfoProvider.get();
      atmApplication.zoneCache = zoneCacheProvider.get();
    }

    // Maps each injectable class to the provider of its injector factory.
    public final m5.d_2<Object> androidInjector() {
      // A new map and wrapper are built on every call. This method runs from
      // inject(AtmApplication) and again for every fragment and dialog injection, so those objects
      // are never shared between callers. Every class that needs injection must be listed below
      // with its provider. A class left out gets no factory from this component.
      androidx.lifecycle.q_2 mapBuilder = new androidx.lifecycle.q_2();
      mapBuilder.b(MainActivity.class, mainActivityInjectorFactoryProvider);
      mapBuilder.b(BluetoothActivity.class, bluetoothActivityInjectorFactoryProvider);
      mapBuilder.b(BluetoothLoginActivity.class, bluetoothLoginActivityInjectorFactoryProvider);
      mapBuilder.b(IdentificationActivity.class, identificationActivityInjectorFactoryProvider);
      mapBuilder.b(ConnectingActivity.class, connectingActivityInjectorFactoryProvider);
      mapBuilder.b(MulticomDiscoverActivity.class, multicomDiscoverActivityInjectorFactoryProvider);
      mapBuilder.b(PreferencesActivity.class, preferencesActivityInjectorFactoryProvider);
      mapBuilder.b(TechnicalActivity.class, technicalActivityInjectorFactoryProvider);
      mapBuilder.b(MapsActivity.class, mapsActivityInjectorFactoryProvider);
      mapBuilder.b(LoginActivity.class, loginActivityInjectorFactoryProvider);
      mapBuilder.b(MainService.class, mainServiceInjectorFactoryProvider);
      mapBuilder.b(LoginService.class, loginServiceInjectorFactoryProvider);
      mapBuilder.b(UserListFragment.class, userListFragmentInjectorFactoryProvider);
      mapBuilder.b(AddUserFragment.class, addUserFragmentInjectorFactoryProvider);
      mapBuilder.b(PasswordFragment.class, passwordFragmentInjectorFactoryProvider);
      mapBuilder.b(ChangePasswordFragment.class, changePasswordFragmentInjectorFactoryProvider);
      mapBuilder.b(SerialListFragment.class, serialListFragmentInjectorFactoryProvider);
      mapBuilder.b(AddSerialFragment.class, addSerialFragmentInjectorFactoryProvider);
      mapBuilder.b(RememberFragment.class, rememberFragmentInjectorFactoryProvider);
      mapBuilder.b(PaymentPreferencesFragment.class, paymentFragmentInjectorFactoryProvider);
      mapBuilder.b(TermsPreferencesFragment.class, termsFragmentInjectorFactoryProvider);
      mapBuilder.b(ChangePasswordPreferenceDialogFragmentCompat.class, changePasswordDialogInjectorFactoryProvider);
      mapBuilder.b(NotificationBroadcastReceiver.class, notificationReceiverInjectorFactoryProvider);
      mapBuilder.b(ScreenStateReceiver.class, screenStateReceiverInjectorFactoryProvider);
      mapBuilder.b(BluetoothReceiver.class, bluetoothReceiverInjectorFactoryProvider);
      mapBuilder.b(ConnectingReceiver.class, connectingReceiverInjectorFactoryProvider);
      mapBuilder.b(ActionReceiver.class, actionReceiverInjectorFactoryProvider);
      mapBuilder.b(LoginReceiver.class, loginReceiverInjectorFactoryProvider);
      mapBuilder.b(BluetoothLoginReceiver.class, bluetoothLoginReceiverInjectorFactoryProvider);
      // Whatever sits in the builder is treated as a raw Map. An empty result becomes
      // Collections.emptyMap(), and anything else is wrapped read-only. Callers therefore cannot
      // add or remove injector factories through the returned object.
      Map builtMap = (Map) mapBuilder.a;
      Map injectorFactories = builtMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(builtMap);
      // The second map is always empty here, so lookups depend only on the class-keyed map above.
      Map keyedInjectorFactories = Collections.emptyMap();
      return new m5.d_2<>(injectorFactories, keyedInjectorFactories);
    }
  }

  /**
   * Each receiver injector sets only the broadcaster field. It reads the provider on every
   * injection, not once when the injector is built.
   */
  public static final class BluetoothLoginReceiverInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      ((BluetoothLoginReceiver) instance).broadcaster = appComponentImpl.messageBroadcasterProvider.get();
    }

    public BluetoothLoginReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class LoginReceiverInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      ((LoginReceiver) instance).broadcaster = appComponentImpl.messageBroadcasterProvider.get();
    }

    public LoginReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class ActionReceiverInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      ((ActionReceiver) instance).broadcaster = appComponentImpl.messageBroadcasterProvider.get();
    }

    public ActionReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class ConnectingReceiverInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      ((ConnectingReceiver) instance).broadcaster = appComponentImpl.messageBroadcasterProvider.get();
    }

    public ConnectingReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class BluetoothReceiverInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      ((BluetoothReceiver) instance).broadcaster = appComponentImpl.messageBroadcasterProvider.get();
    }

    public BluetoothReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * ScreenStateReceiver receives nothing from the component. The cast still throws
   * ClassCastException if a different object is passed in.
   */
  public static final class ScreenStateReceiverInjector implements m5.a_2 {
    @Override
    public final void a(Object instance) {
      ScreenStateReceiver receiver = (ScreenStateReceiver) instance;
    }
  }

  /**
   * The notification receiver's notificationHandler is filled from the foreground notifier
   * provider, not from the message broadcaster used by the other receivers.
   */
  public static final class NotificationReceiverInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      ((NotificationBroadcastReceiver) instance).notificationHandler = appComponentImpl.foregroundNotifierProvider.get();
    }

    public NotificationReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class ChangePasswordDialogInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      ChangePasswordPreferenceDialogFragmentCompat dialog = (ChangePasswordPreferenceDialogFragmentCompat) instance;
      AppComponentImpl component = appComponentImpl;
      // The dialog and each fragment injector below call androidInjector() again, so each injected
      // fragment holds its own copy of the map rather than the Application's.
      ChangePasswordPreferenceDialogFragmentCompat_MembersInjector.injectAndroidInjector(dialog, component.androidInjector());
      // The preference fragments and dialog are handed apiServiceFactoryProvider through n5.a_2.a
      // rather than a value taken from get(). The parameter type of each injectCcsWebClient has to
      // accept that.
      ChangePasswordPreferenceDialogFragmentCompat_MembersInjector.injectCcsWebClient(dialog, n5.a_2.a(component.apiServiceFactoryProvider));
    }

    public ChangePasswordDialogInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class TermsFragmentInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      TermsPreferencesFragment fragment = (TermsPreferencesFragment) instance;
      AppComponentImpl component = appComponentImpl;
      TermsPreferencesFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector());
      TermsPreferencesFragment_MembersInjector.injectCcsWebClient(fragment, n5.a_2.a(component.apiServiceFactoryProvider));
    }

    public TermsFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class PaymentFragmentInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      PaymentPreferencesFragment fragment = (PaymentPreferencesFragment) instance;
      AppComponentImpl component = appComponentImpl;
      PaymentPreferencesFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector());
      PaymentPreferencesFragment_MembersInjector.injectCcsWebClient(fragment, n5.a_2.a(component.apiServiceFactoryProvider));
    }

    public PaymentFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class RememberFragmentInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      RememberFragment fragment = (RememberFragment) instance;
      AppComponentImpl component = appComponentImpl;
      // The login-flow fragments pass their injector map through dagger.android.support.b_2.a
      // instead of a class-specific injectAndroidInjector helper. They still receive a newly built
      // map each time.
      dagger.android.support.b_2.a(fragment, component.androidInjector());
      RememberFragment_MembersInjector.injectCcsWebClient(fragment, n5.a_2.a(component.apiServiceFactoryProvider));
    }

    public RememberFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class AddSerialFragmentInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      AddSerialFragment fragment = (AddSerialFragment) instance;
      AppComponentImpl component = appComponentImpl;
      dagger.android.support.b_2.a(fragment, component.androidInjector());
      AddSerialFragment_MembersInjector.injectCcsWebClient(fragment, n5.a_2.a(component.apiServiceFactoryProvider));
      // AddSerialFragment and SerialListFragment (439) pass userInfoProvider through n5.a_2.a.
      // PasswordFragment (472) and AddUserFragment (489) pass the value from get() instead, so
      // each injectJwtService must keep the matching parameter type.
      AddSerialFragment_MembersInjector.injectJwtService(fragment, n5.a_2.a(component.userInfoProvider));
    }

    public AddSerialFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class SerialListFragmentInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      SerialListFragment fragment = (SerialListFragment) instance;
      AppComponentImpl component = appComponentImpl;
      dagger.android.support.b_2.a(fragment, component.androidInjector());
      SerialListFragment_MembersInjector.injectCcsWebClient(fragment, n5.a_2.a(component.apiServiceFactoryProvider));
      SerialListFragment_MembersInjector.injectJwtService(fragment, n5.a_2.a(component.userInfoProvider));
    }

    public SerialListFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class ChangePasswordFragmentInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      ChangePasswordFragment fragment = (ChangePasswordFragment) instance;
      AppComponentImpl component = appComponentImpl;
      dagger.android.support.b_2.a(fragment, component.androidInjector());
      ChangePasswordFragment_MembersInjector.injectCcsWebClient(fragment, n5.a_2.a(component.apiServiceFactoryProvider));
    }

    public ChangePasswordFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class PasswordFragmentInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      PasswordFragment fragment = (PasswordFragment) instance;
      AppComponentImpl component = appComponentImpl;
      dagger.android.support.b_2.a(fragment, component.androidInjector());
      PasswordFragment_MembersInjector.injectCcsWebClient(fragment, n5.a_2.a(component.apiServiceFactoryProvider));
      PasswordFragment_MembersInjector.injectJwtService(fragment, component.userInfoProvider.get());
    }

    public PasswordFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class AddUserFragmentInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      AddUserFragment fragment = (AddUserFragment) instance;
      AppComponentImpl component = appComponentImpl;
      dagger.android.support.b_2.a(fragment, component.androidInjector());
      AddUserFragment_MembersInjector.injectCcsWebClient(fragment, n5.a_2.a(component.apiServiceFactoryProvider));
      AddUserFragment_MembersInjector.injectJwtService(fragment, component.userInfoProvider.get());
    }

    public AddUserFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class UserListFragmentInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      UserListFragment fragment = (UserListFragment) instance;
      AppComponentImpl component = appComponentImpl;
      dagger.android.support.b_2.a(fragment, component.androidInjector());
      UserListFragment_MembersInjector.injectCcsWebClient(fragment, n5.a_2.a(component.apiServiceFactoryProvider));
    }

    public UserListFragmentInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class LoginServiceInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      // A LoginService is assigned to a MainService variable, so LoginService is a subtype of
      // MainService. It receives exactly the same sixteen fields as MainServiceInjector below, and
      // a field added to one injector should be added to the other.
      MainService service = (LoginService) instance;
      AppComponentImpl component = appComponentImpl;
      service.stateMachine = component.applicationScopeProvider.get();
      service.roofController = component.stateSwitcherProvider.get();
      service.zones = component.zoneCacheProvider.get();
      component.addressFormatterProvider.get();
      service.receiptParser = component.printerSaxHandlerProvider.get();
      service.apiServiceFactory = component.apiServiceFactoryProvider.get();
      service.statisticsSender = component.statisticsSenderProvider.get();
      service.serviceProvider = component.ccsClientFactoryProvider.get();
      service.deviceInfo = component.deviceInfoProvider.get();
      service.userTagsStore = component.atmPreferencesStoreProvider.get();
      service.dialogManager = component.dialogQueueProvider.get();
      service.speaker = component.textSpeakerProvider.get();
      service.notifier = component.foregroundNotifierProvider.get();
      service.messageBroadcaster = component.messageBroadcasterProvider.get();
      service.userInfo = component.userInfoProvider.get();
      service.locationTracker = component.locationTrackerProvider.get();
      service.cashRegisterBridge = component.mainServiceProvider.get();
    }

    public LoginServiceInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * The field set here must match LoginServiceInjector above, because both write the same
   * MainService fields.
   */
  public static final class MainServiceInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      MainService service = (MainService) instance;
      AppComponentImpl component = appComponentImpl;
      service.stateMachine = component.applicationScopeProvider.get();
      service.roofController = component.stateSwitcherProvider.get();
      service.zones = component.zoneCacheProvider.get();
      component.addressFormatterProvider.get();
      service.receiptParser = component.printerSaxHandlerProvider.get();
      service.apiServiceFactory = component.apiServiceFactoryProvider.get();
      service.statisticsSender = component.statisticsSenderProvider.get();
      service.serviceProvider = component.ccsClientFactoryProvider.get();
      service.deviceInfo = component.deviceInfoProvider.get();
      service.userTagsStore = component.atmPreferencesStoreProvider.get();
      service.dialogManager = component.dialogQueueProvider.get();
      service.speaker = component.textSpeakerProvider.get();
      service.notifier = component.foregroundNotifierProvider.get();
      service.messageBroadcaster = component.messageBroadcasterProvider.get();
      service.userInfo = component.userInfoProvider.get();
      service.locationTracker = component.locationTrackerProvider.get();
      service.cashRegisterBridge = component.mainServiceProvider.get();
    }

    public MainServiceInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * LoginActivity is given deviceInfoProvider through n5.a_2.a rather than as a value, and takes
   * the preferences store from atmPreferencesStoreProvider.
   */
  public static final class LoginActivityInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      LoginActivity activity = (LoginActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.dialogManager = component.dialogQueueProvider.get();
      activity.messageQueue = component.messageBroadcasterProvider.get();
      activity.speaker = component.textSpeakerProvider.get();
      activity.stateMachine = component.applicationScopeProvider.get();
      activity.stateSwitcher = component.stateSwitcherProvider.get();
      activity.apiServiceFactory = component.apiServiceFactoryProvider.get();
      activity.loginObservable = n5.a_2.a(component.deviceInfoProvider);
      activity.loginController = component.atmPreferencesStoreProvider.get();
      component.textSpeakerProvider.get();
    }

    public LoginActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * MapsActivity uses only the address formatter. That provider depends on zoneCache, which in
   * turn depends on apiServiceFactory.
   */
  public static final class MapsActivityInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      ((MapsActivity) instance).addressFormatter = appComponentImpl.addressFormatterProvider.get();
    }

    public MapsActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * TechnicalActivity takes uploadSettings from userInfoProvider, not from the preferences store.
   */
  public static final class TechnicalActivityInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      TechnicalActivity activity = (TechnicalActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.dialogManager = component.dialogQueueProvider.get();
      activity.deviceInfo = component.deviceInfoProvider.get();
      activity.uploadSettings = component.userInfoProvider.get();
    }

    public TechnicalActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * PreferencesActivity needs only the preferences store and the API service factory, both read as
   * values.
   */
  public static final class PreferencesActivityInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      PreferencesActivity activity = (PreferencesActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.prefsStore = component.atmPreferencesStoreProvider.get();
      activity.apiServiceFactory = component.apiServiceFactoryProvider.get();
    }

    public PreferencesActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * MulticomDiscoverActivity receives nothing from the component. The cast still throws
   * ClassCastException if a different object is passed in.
   */
  public static final class MulticomDiscoverActivityInjector implements m5.a_2 {
    @Override
    public final void a(Object instance) {
      MulticomDiscoverActivity activity = (MulticomDiscoverActivity) instance;
    }
  }

  /**
   * ConnectingActivity gets apiServiceFactoryProvider through n5.a_2.a, while LoginActivity and
   * PreferencesActivity receive the value from get().
   */
  public static final class ConnectingActivityInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      ConnectingActivity activity = (ConnectingActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.dialogManager = component.dialogQueueProvider.get();
      activity.messageQueue = component.messageBroadcasterProvider.get();
      activity.speaker = component.textSpeakerProvider.get();
      activity.stateMachine = component.applicationScopeProvider.get();
      activity.stateSwitcher = component.stateSwitcherProvider.get();
      component.atmPreferencesStoreProvider.get();
      activity.statusTextBuilder = component.statusTextBuilderProvider.get();
      activity.serviceProvider = n5.a_2.a(component.apiServiceFactoryProvider);
    }

    public ConnectingActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * IdentificationActivity receives both the API service factory and device info through n5.a_2.a
   * rather than as values.
   */
  public static final class IdentificationActivityInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      IdentificationActivity activity = (IdentificationActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.dialogManager = component.dialogQueueProvider.get();
      activity.serviceProvider = n5.a_2.a(component.apiServiceFactoryProvider);
      activity.versionProvider = n5.a_2.a(component.deviceInfoProvider);
      component.atmPreferencesStoreProvider.get();
      component.applicationScopeProvider.get();
    }

    public IdentificationActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class BluetoothLoginActivityInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      BluetoothLoginActivity activity = (BluetoothLoginActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.dialogManager = component.dialogQueueProvider.get();
      activity.messageQueue = component.messageBroadcasterProvider.get();
      activity.speaker = component.textSpeakerProvider.get();
      activity.stateMachine = component.applicationScopeProvider.get();
      activity.stateSwitcher = component.stateSwitcherProvider.get();
    }

    public BluetoothLoginActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class BluetoothActivityInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      BluetoothActivity activity = (BluetoothActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.dialogManager = component.dialogQueueProvider.get();
      activity.messageQueue = component.messageBroadcasterProvider.get();
      activity.speaker = component.textSpeakerProvider.get();
      activity.stateMachine = component.applicationScopeProvider.get();
      activity.stateSwitcher = component.stateSwitcherProvider.get();
    }

    public BluetoothActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * textSpeakerProvider is read twice, once for speaker and once for messageNotifier, so both
   * fields come from the same provider.
   */
  public static final class MainActivityInjector implements m5.a_2 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final void a(Object instance) {
      MainActivity activity = (MainActivity) instance;
      AppComponentImpl component = appComponentImpl;
      activity.dialogManager = component.dialogQueueProvider.get();
      activity.messageQueue = component.messageBroadcasterProvider.get();
      // speaker and the four fields around it are filled the same way in the Connecting, Bluetooth
      // and BluetoothLogin activity injectors. A change to one of these dependencies affects all
      // four activities.
      activity.speaker = component.textSpeakerProvider.get();
      activity.stateMachine = component.applicationScopeProvider.get();
      activity.stateSwitcher = component.stateSwitcherProvider.get();
      activity.zoneStore = component.zoneCacheProvider.get();
      activity.statusTextProvider = component.statusTextBuilderProvider.get();
      activity.paymentHelper = component.addressFormatterProvider.get();
      component.deviceInfoProvider.get();
      activity.messageNotifier = component.textSpeakerProvider.get();
    }

    public MainActivityInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Each injector factory is looked up by the class it is registered under in androidInjector().
   * Its cast must name that same class, or injection fails with ClassCastException.
   */
  public static final class BluetoothLoginReceiverInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      // The instance is only checked for null and for its type. A null argument throws
      // NullPointerException, and a different class throws ClassCastException. The returned
      // injector keeps only the component, so every call yields a new injector that is not tied to
      // this instance.
      Objects.requireNonNull((BluetoothLoginReceiver) instance);
      return new BluetoothLoginReceiverInjector(appComponentImpl);
    }

    public BluetoothLoginReceiverInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class LoginReceiverInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((LoginReceiver) instance);
      return new LoginReceiverInjector(appComponentImpl);
    }

    public LoginReceiverInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class ActionReceiverInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((ActionReceiver) instance);
      return new ActionReceiverInjector(appComponentImpl);
    }

    public ActionReceiverInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class ConnectingReceiverInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((ConnectingReceiver) instance);
      return new ConnectingReceiverInjector(appComponentImpl);
    }

    public ConnectingReceiverInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class BluetoothReceiverInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((BluetoothReceiver) instance);
      return new BluetoothReceiverInjector(appComponentImpl);
    }

    public BluetoothReceiverInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class ScreenStateReceiverInjectorFactory implements m5.a_2.a_3 {
    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((ScreenStateReceiver) instance);
      return new ScreenStateReceiverInjector();
    }

    /**
     * The component argument is accepted but not stored, because the injector it returns sets no
     * fields.
     */
    public ScreenStateReceiverInjectorFactory(AppComponentImpl appComponentImpl) {}
  }

  public static final class NotificationReceiverInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((NotificationBroadcastReceiver) instance);
      return new NotificationReceiverInjector(appComponentImpl);
    }

    public NotificationReceiverInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class ChangePasswordDialogInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((ChangePasswordPreferenceDialogFragmentCompat) instance);
      return new ChangePasswordDialogInjector(appComponentImpl);
    }

    public ChangePasswordDialogInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class TermsFragmentInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((TermsPreferencesFragment) instance);
      return new TermsFragmentInjector(appComponentImpl);
    }

    public TermsFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class PaymentFragmentInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((PaymentPreferencesFragment) instance);
      return new PaymentFragmentInjector(appComponentImpl);
    }

    public PaymentFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class RememberFragmentInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((RememberFragment) instance);
      return new RememberFragmentInjector(appComponentImpl);
    }

    public RememberFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class AddSerialFragmentInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((AddSerialFragment) instance);
      return new AddSerialFragmentInjector(appComponentImpl);
    }

    public AddSerialFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class SerialListFragmentInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((SerialListFragment) instance);
      return new SerialListFragmentInjector(appComponentImpl);
    }

    public SerialListFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class ChangePasswordFragmentInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((ChangePasswordFragment) instance);
      return new ChangePasswordFragmentInjector(appComponentImpl);
    }

    public ChangePasswordFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class PasswordFragmentInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((PasswordFragment) instance);
      return new PasswordFragmentInjector(appComponentImpl);
    }

    public PasswordFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class AddUserFragmentInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((AddUserFragment) instance);
      return new AddUserFragmentInjector(appComponentImpl);
    }

    public AddUserFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class UserListFragmentInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((UserListFragment) instance);
      return new UserListFragmentInjector(appComponentImpl);
    }

    public UserListFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class LoginServiceInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((LoginService) instance);
      return new LoginServiceInjector(appComponentImpl);
    }

    public LoginServiceInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class MainServiceInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((MainService) instance);
      return new MainServiceInjector(appComponentImpl);
    }

    public MainServiceInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class LoginActivityInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((LoginActivity) instance);
      return new LoginActivityInjector(appComponentImpl);
    }

    public LoginActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class MapsActivityInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((MapsActivity) instance);
      return new MapsActivityInjector(appComponentImpl);
    }

    public MapsActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class TechnicalActivityInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((TechnicalActivity) instance);
      return new TechnicalActivityInjector(appComponentImpl);
    }

    public TechnicalActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class PreferencesActivityInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((PreferencesActivity) instance);
      return new PreferencesActivityInjector(appComponentImpl);
    }

    public PreferencesActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class MulticomDiscoverActivityInjectorFactory implements m5.a_2.a_3 {
    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((MulticomDiscoverActivity) instance);
      return new MulticomDiscoverActivityInjector();
    }

    /**
     * The component argument is accepted but not stored, because the injector it returns sets no
     * fields.
     */
    public MulticomDiscoverActivityInjectorFactory(AppComponentImpl appComponentImpl) {}
  }

  public static final class ConnectingActivityInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((ConnectingActivity) instance);
      return new ConnectingActivityInjector(appComponentImpl);
    }

    public ConnectingActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class IdentificationActivityInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((IdentificationActivity) instance);
      return new IdentificationActivityInjector(appComponentImpl);
    }

    public IdentificationActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class BluetoothLoginActivityInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((BluetoothLoginActivity) instance);
      return new BluetoothLoginActivityInjector(appComponentImpl);
    }

    public BluetoothLoginActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class BluetoothActivityInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((BluetoothActivity) instance);
      return new BluetoothActivityInjector(appComponentImpl);
    }

    public BluetoothActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class MainActivityInjectorFactory implements m5.a_2.a_3 {
    public final AppComponentImpl appComponentImpl;

    @Override
    public final m5.a_2 a(Object instance) {
      Objects.requireNonNull((MainActivity) instance);
      return new MainActivityInjector(appComponentImpl);
    }

    public MainActivityInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }
}
