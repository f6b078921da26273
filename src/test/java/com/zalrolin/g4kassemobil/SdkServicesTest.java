/*
 * Runs the card-payment SDK's service classes under Robolectric, each built by hand through its
 * constructor or generated factory, with config supplying the build type and bypass the SSL-bypass
 * helper. Tests that need a network start an SdkBackend and point a custom environment at its base
 * URL with backendEnvironment. The backend records what reaches it (trace exports, JSON-RPC calls)
 * and holds the refresh tokens it accepts, which the assertions read and change.
 * RemoteConfigurationStub values, ObservabilityFactory registrations, GlobalOpenTelemetry and the
 * backend outlive a test, so tearDown resets all of them after each one. The tests cover settings,
 * tokens, observability, location, JSON-RPC logging, USB discovery and logout.
 */
package com.zalrolin.g4kassemobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static com.zalrolin.g4kassemobil.TestTill.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.location.Location;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration;
import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.base.analytics.monitoring.LogType;
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.observability.ObservabilityWrapperImpl;
import com.fenvevo.base.analytics.observability.exporters.OtelExporter;
import com.fenvevo.base.analytics.observability.exporters.otel.OtelAppConfigurator;
import com.fenvevo.base.analytics.observability.exporters.otel.OtelHttpCustomAttributesExtractor;
import com.fenvevo.base.analytics.observability.exporters.otel.OtelNetworkAttributesMapperImpl;
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactoryImpl;
import com.fenvevo.base.analytics.observability.modifiers.AppModifier_Factory;
import com.fenvevo.base.analytics.observability.modifiers.DeviceModifier;
import com.fenvevo.base.analytics.observability.modifiers.RemoteConfigModifier;
import com.fenvevo.base.analytics.reporting.CrashlyticsHelper;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.Environment;
import com.fenvevo.base.common.environment.EnvironmentProvider;
import com.fenvevo.base.common.location.AndroidLocationManager;
import com.fenvevo.base.common.location.AndroidLocationManager_Factory;
import com.fenvevo.base.common.location.LocationManager.LocationAvailableListener;
import com.fenvevo.base.network.di.HiltBaseNetworkModule;
import com.fenvevo.identity.auth.data.AppAuthRepository_Factory;
import com.fenvevo.identity.auth.data.AuthRepository;
import com.fenvevo.identity.auth.data.network.ConfigurationClient;
import com.fenvevo.identity.auth.data.network.model.TokenError;
import com.fenvevo.identity.auth.data.storage.IdentityPrefManager;
import com.fenvevo.identity.auth.di.HiltAuthModule;
import com.fenvevo.identity.auth.di.IdentityModuleInjectionManager;
import com.fenvevo.identity.auth.helper.AuthErrorHelper;
import com.fenvevo.identity.auth.helper.FreshAuthStateProvider;
import com.fenvevo.identity.auth.helper.PythiaMonitoringHelper;
import com.fenvevo.identity.auth.token.AppAuthTokenProvider;
import com.fenvevo.identity.auth.token.AppRefreshTokenProvider;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.api.ResultActivity;
import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.api.SumUpLogin;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController_Factory;
import com.fenvevo.merchant.reader.events.UsbConnectionEvent;
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils_Factory;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.authlogin.InvalidTokenCallback;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcException;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub;
import com.fenvevo.observabilitylib.ObservabilityFactory;
import com.fenvevo.observabilitylib.ObservabilityProvider;
import com.fenvevo.observabilitylib.core.exporter.Exporter;
import com.fenvevo.observabilitylib.core.modifier.Modifier;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.base.common.environment.EnvironmentStorage;
import com.fenvevo.base.common.environment.EnvironmentStorage_Factory;
import com.fenvevo.base.common.featureflag.FeatureFlagPreferenceManager;
import com.fenvevo.base.common.featureflag.FeatureFlagProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.base.common.remoteconfig.RemoteConfigFlag;
import com.fenvevo.base.common.storage.PreferenceStorage;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import com.fenvevo.base.network.helper.BypassSSLHelper;
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.sdk.OpenTelemetrySdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.FlowKt;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.connectivity.ConnectionBuilder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import sdkbackend.SdkBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card-payment SDK's services: sign-in, observability, location, network. */
@RunWith(RobolectricTestRunner.class)
public class SdkServicesTest {

    /**
     * Set only by tests that need a server; tearDown stops it when non-null, and jsonRpcCallLogged
     * nulls it after stopping it itself.
     */
    private SdkBackend backend;

    @After
    public void tearDown() {
        // Remote values, registered modifiers and exporters and the global OpenTelemetry are
        // static, so leftovers would change the next test's flag checks; resetForTest lets the
        // next test set GlobalOpenTelemetry again.
        RemoteConfigurationStub.clear();
        ObservabilityFactory.INSTANCE.reset();
        GlobalOpenTelemetry.resetForTest();
        if (backend != null) backend.stop();
    }

    /**
     * Only isInternalBuild varies: true lets the SSL flag and the environment switch take effect
     * and false blocks both, as settingsReadAndWrite shows; the other answers are fixed as an SDK
     * build in production, in the foreground.
     */
    static ConfigProvider config(boolean internal) {
        return new ConfigProvider() {
            public boolean isSdk() { return true; }
            public boolean isRegisterApp() { return false; }
            public boolean isInternalBuild() { return internal; }
            public String getDefaultEnvironment() { return "production"; }
            public boolean isAppInBackground() { return false; }
            public void setAppInBackground(boolean b) { }
        };
    }

    static BypassSSLHelper bypass() {
        SharedPreferences shared = RuntimeEnvironment.getApplication().getSharedPreferences("flags", Context.MODE_PRIVATE);
        // Built with config(false), so shouldBypassSSL is false whatever the "flags" preferences
        // hold.
        return new BypassSSLHelper(config(false), new FeatureUtils(new FeatureFlagPreferenceManager(shared), new FeatureFlagProvider(config(false))));
    }

    /** Preferences, feature flags, the remote flag and the stored environment name read what was written. */
    @Test
    public void settingsReadAndWrite() {
        Context ctx = RuntimeEnvironment.getApplication();
        PreferenceStorageBuilder builder = new PreferenceStorageBuilder(ctx);
        // Storages built by the same builder under the same name share their data, so what is put
        // through prefs is read through again.
        PreferenceStorage prefs = builder.build("sdk2");
        // put is overloaded by value type; each read names its type and, for int and boolean, a
        // default.
        prefs.put("count", 3);
        prefs.put("name", "reader");
        prefs.put("on", true);
        PreferenceStorage again = builder.build("sdk2");
        assertEquals(3, again.getInt("count", 0));
        assertEquals("reader", again.getString("name"));
        assertTrue(again.getBoolean("on", false));
        again.remove("name");
        // A removal through one handle shows through the other at once.
        assertNull(prefs.getString("name"));
        assertFalse(prefs.contains("name"));

        SharedPreferences shared = ctx.getSharedPreferences("flags", Context.MODE_PRIVATE);
        FeatureFlagPreferenceManager flags = new FeatureFlagPreferenceManager(shared);
        FeatureUtils featureUtils = new FeatureUtils(flags, new FeatureFlagProvider(config(true)));
        // An internal build with the flag not yet set does not bypass.
        assertFalse(new BypassSSLHelper(config(true), featureUtils).shouldBypassSSL());
        // Setting the flag under this key turns the bypass on for internal builds.
        flags.setFeatureFlag("Bypass SSL Check", true);
        assertTrue(flags.getFeatureFlag("Bypass SSL Check", false));
        assertTrue(new BypassSSLHelper(config(true), featureUtils).shouldBypassSSL());
        // outside internal builds the flag is never read
        assertFalse(new BypassSSLHelper(config(false), featureUtils).shouldBypassSSL());

        UserDetailsProvider merchant = new UserDetailsProvider() {
            public String getMerchantCode() { return "M1"; }
            public String getBusinessCountryCode() { return "DE"; }
        };
        // The merchant's country DE is what the remote configuration's country set is compared
        // with.
        RemoteConfigFlag remoteFlag = new RemoteConfigFlag(new RemoteConfigurationStub(), merchant);
        // With nothing stored for the key the flag is off.
        assertFalse(remoteFlag.isEnabled("tipping"));
        RemoteConfigurationStub.set("tipping", new RemoteFeatureConfiguration(true, Set.of("DE")));
        // Enabled and listing DE gives on; enabled but listing only FR gives off, so being enabled
        // alone is not enough.
        assertTrue(remoteFlag.isEnabled("tipping"));
        RemoteConfigurationStub.set("tipping", new RemoteFeatureConfiguration(true, Set.of("FR")));
        assertFalse(remoteFlag.isEnabled("tipping"));

        // create takes a provider of the builder, newInstance the builder itself; both reach the
        // same preferences, so a name written through one is read through the other.
        EnvironmentStorage storage = EnvironmentStorage_Factory.create(() -> builder).get();
        // Nothing is stored yet, so the name is null rather than a default.
        assertNull(storage.getEnvironmentName());
        storage.setEnvironmentName("stage");
        assertEquals("stage", EnvironmentStorage_Factory.newInstance(builder).getEnvironmentName());

        // the environment: URLs from the resources of the stored name; a change is stored
        EnvironmentProvider environment = new EnvironmentProvider(ctx, config(true), storage);
        // The stored name "stage" selects its resource URLs, here on port 8081; after the switch,
        // production's auth URL is on port 8080.
        assertEquals("http://127.0.0.1:8081/api/api/0.1/", environment.getApiBaseUrl());
        environment.setEnvironment("production");
        assertEquals("http://127.0.0.1:8080/auth/", environment.getAuthUrl());
        // A new provider reads the switched name back from storage, so setEnvironment persisted
        // it.
        assertEquals("production", new EnvironmentProvider(ctx, config(true), storage).getSavedEnvironment());
        // outside internal builds the environment can't be changed
        assertThrows(IllegalStateException.class, () -> new EnvironmentProvider(ctx, config(false), storage).setEnvironment("stage"));
    }

    /** An environment of the SDK with every service on the backend stand-in (a custom environment). */
    static EnvironmentProvider backendEnvironment(Context ctx, SdkBackend b) throws Exception {
        String u = b.base();
        // Every service URL of the custom Environment is base() plus a path, so each SDK request
        // in these tests goes to the backend.
        Environment local = new Environment("local", u + "api/", u + "dashboard/", u + "card/", false, u + "api_gateway/",
                u + "salesforce/", u + "registry/", u + "referrals/", u + "fees/", u + "receipts/", u + "auto_receipts/",
                u + "marketplace/", u + "support/", u + "store/", u + "zreports/", u + "payout/", u + "otel_collector",
                u + "auth/", u + "paypal/", u + "website/", u + "payout_reports/");
        // The custom environments are serialised as a map into the cache directory under
        // custom_environments, where the provider below finds "local" by the stored name.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(ctx.getCacheDir(), "custom_environments")))) {
            out.writeObject(new java.util.HashMap<>(Map.of("local", local)));
        }
        EnvironmentStorage storage = new EnvironmentStorage(new PreferenceStorageBuilder(ctx));
        storage.setEnvironmentName("local");
        return new EnvironmentProvider(ctx, config(true), storage);
    }

    /** AppAuth opens https only by default: the identity stand-in speaks plain http. */
    static final ConnectionBuilder HTTP = uri -> (HttpURLConnection) new URL(uri.toString()).openConnection();

    /** A token is fetched from the identity stand-in, refreshed at expiry; a refused one signs the SDK out. */
    @Test
    public void tokenFetchedRefreshedAndInvalid() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        backend = new SdkBackend(0);
        EnvironmentProvider environment = backendEnvironment(ctx, backend);
        // A one-element array lets the callback assign the result; waitFor polls because
        // fetchFromIssuer answers asynchronously.
        AuthorizationServiceConfiguration[] config = {null};
        // AppAuth reads the discovery document under the issuer's well-known path, here below the
        // backend's auth/ URL.
        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(environment.getAuthUrl()), (c, e) -> config[0] = c, HTTP);
        waitFor(() -> config[0] != null);
        PythiaMonitoringHelper monitoring = new PythiaMonitoringHelper();
        // The stub tracing factory keeps OpenTelemetry out of this client.
        OkHttpClient client = HiltBaseNetworkModule.COMPANION.provideOkHttpClient(bypass(), new OtelOkhttpFactoryStub());
        AuthRepository repository = AppAuthRepository_Factory.newInstance(new ConfigurationClient(monitoring, new AuthErrorHelper()),
                new IdentityPrefManager(ctx, new FreshAuthStateProvider()), new CoroutinesDispatcherProvider(),
                HiltAuthModule.Companion.provideLoginMigrationHintApi(HiltAuthModule.Companion.provideIdentityRetrofit(client, environment)));
        // The stored state holds an access token that has already expired and the refresh token
        // rt-1, so the first getToken must go to the token endpoint.
        repository.persistAuthState(signedIn(config[0], "rt-1"));
        // Built only for its constructor's effect, with an InvalidTokenCallback; the reference is
        // not kept.
        new IdentityModuleInjectionManager(ctx, new InvalidTokenCallback(new LoginIntentProvider(null, null, null)));
        AuthorizationService service = new AuthorizationService(ctx, new AppAuthConfiguration.Builder().setConnectionBuilder(HTTP).build());
        AppAuthTokenProvider tokens = new AppAuthTokenProvider(service, repository, monitoring, new AuthErrorHelper(), new CoroutinesDispatcherProvider());

        List<Object> results = new ArrayList<>();
        TokenProvider.TokenCallback callback = new TokenProvider.TokenCallback() {
            public void onSuccess(String token) { results.add(token); }
            public void onError(TokenError error) { results.add(error); }
        };
        // A short lifetime for the tokens the backend issues, so the refresh below comes due while
        // waitFor polls.
        backend.expiresIn = 2;
        tokens.getToken(callback);
        waitFor(() -> results.size() == 1);
        assertEquals("at-1", results.get(0));
        // getLatestAuthState reads back the state the provider stored, so the new token was both
        // delivered and persisted.
        assertEquals("at-1", repository.getLatestAuthState().getAccessToken());

        // the refresh runs when the token expires and publishes the new one
        AppRefreshTokenProvider refresh = new AppRefreshTokenProvider(tokens, HiltAuthModule.Companion.provideTaskScheduler(), repository,
                new com.fenvevo.merchant.reader.tracking.stub.PythiaMonitoringLoggerStub());
        // A coroutine started from Java: async on the IO dispatcher waits for the first value of
        // observeTokenRefresh, and the lambda takes the scope and continuation in place of a
        // suspend block.
        Deferred<Object> refreshed = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, c) -> FlowKt.first(refresh.observeTokenRefresh(), c));
        // waitFor polls isCompleted because the coroutine runs on another thread.
        waitFor(refreshed::isCompleted);
        // The second token issued, once at-1 has expired.
        assertEquals("at-2", refreshed.getCompleted());

        // the identity server refuses the refresh token: the SDK is signed out, the POS signs in again
        android.app.Activity pos = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SumUpAPI.openLoginActivity(pos, SumUpLogin.builder("key").build(), 1);
        Robolectric.buildActivity(ResultActivity.class, shadowOf(pos).getNextStartedActivity()).setup();
        assertTrue(SumUpAPI.isLoggedIn());
        // With its refresh tokens cleared the backend refuses the current one.
        backend.refreshTokens.clear();
        tokens.getToken(callback);
        waitFor(() -> results.size() == 2);
        // The refusal reaches the callback as UnrecoverableError, and SumUpAPI is signed out as
        // well.
        assertTrue(results.get(1) instanceof TokenError.UnrecoverableError);
        assertFalse(SumUpAPI.isLoggedIn());
    }

    /** The state after a sign-in: the authorization answer and an access token that has run out. */
    static AuthState signedIn(AuthorizationServiceConfiguration config, String refreshToken) {
        AuthorizationRequest signIn = new AuthorizationRequest.Builder(config, "pos", "code", Uri.parse("pos://signed-in")).build();
        AuthorizationResponse answer = new AuthorizationResponse.Builder(signIn).setAuthorizationCode("code-1").build();
        TokenResponse token = new TokenResponse.Builder(answer.createTokenExchangeRequest()).setTokenType("Bearer").setAccessToken("at-0")
                .setAccessTokenExpirationTime(System.currentTimeMillis() - 1000).setRefreshToken(refreshToken).build();
        return new AuthState(answer, token, null);
    }

    /** Observability flag on: modifiers and exporters registered, HTTP spans carry the modifiers' attributes; off: nothing. */
    @Test
    public void observabilityOnAndOff() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        backend = new SdkBackend(0);
        EnvironmentProvider environment = backendEnvironment(ctx, backend);
        RemoteConfigurationStub remote = new RemoteConfigurationStub();
        DeviceInformation device = DeviceInformation.Companion.create(ctx, "device-7");
        Set<Modifier> modifiers = new LinkedHashSet<>(List.of(AppModifier_Factory.newInstance(() -> device),
                new DeviceModifier(() -> device, ctx), new RemoteConfigModifier(remote)));
        OtelAppConfigurator configurator = new OtelAppConfigurator(environment, remote);
        AppConfiguration app = new AppConfiguration(false, "local");
        BypassSSLHelper bypass = bypass();

        // With observabilitykit_enabled unset, no SDK is built.
        assertNull(configurator.getOtelSDK());
        // init with the flag off registers neither modifiers nor exporters.
        new ObservabilityWrapperImpl(remote, app, modifiers, Set.of(new OtelExporter(null))).init();
        assertTrue(ObservabilityFactory.INSTANCE.getModifiers().isEmpty());
        assertTrue(ObservabilityFactory.INSTANCE.getExporters().isEmpty());
        OtelOkhttpFactoryImpl tracing = new OtelOkhttpFactoryImpl(new OtelHttpCustomAttributesExtractor(new OtelNetworkAttributesMapperImpl(modifiers)), remote, null);
        // Without an SDK the tracing factory adds no interceptor to the client.
        assertTrue(HiltBaseNetworkModule.COMPANION.provideOkHttpClient(bypass, tracing).interceptors().isEmpty());

        // Both remote values are read when the SDK is built, so they are set before getOtelSDK.
        RemoteConfigurationStub.set("observabilitykit_enabled", true);
        RemoteConfigurationStub.set("otel_network_tracing_auth_key", "c2RrOnBvcw==");
        OpenTelemetrySdk sdk = configurator.getOtelSDK();
        Set<Exporter> exporters = Set.of(new OtelExporter(sdk));
        new ObservabilityWrapperImpl(remote, app, modifiers, exporters).init();
        // Registration keeps iteration order, which the LinkedHashSet fixes for the three
        // modifiers; the exporter set has one element.
        assertEquals(new ArrayList<>(modifiers), ObservabilityFactory.INSTANCE.getModifiers());
        assertEquals(new ArrayList<>(exporters), ObservabilityFactory.INSTANCE.getExporters());

        tracing = new OtelOkhttpFactoryImpl(new OtelHttpCustomAttributesExtractor(new OtelNetworkAttributesMapperImpl(modifiers)), remote, sdk);
        OkHttpClient client = HiltBaseNetworkModule.COMPANION.provideOkHttpClient(bypass, tracing);
        // The query carries a one-time code, so the export can be checked for it.
        client.newCall(new Request.Builder().url(backend.base() + "api/verify?otp=987654").build()).execute().close();
        // Forcing a flush sends the span now instead of at the batch interval; join waits up to
        // ten seconds.
        sdk.getSdkTracerProvider().forceFlush().join(10, TimeUnit.SECONDS);
        waitFor(() -> !backend.traceExports.isEmpty());
        String export = backend.traceExports.get(0);
        // Each recorded export begins with the Basic credential built from the configured auth key
        // and a space.
        assertTrue(export.startsWith("Basic c2RrOnBvcw== "));
        // Attributes from each of the three modifiers reach the span.
        assertTrue(export.contains("sumup.app.id") && export.contains(ctx.getPackageName()));
        assertTrue(export.contains("device.id") && export.contains("device-7"));
        assertTrue(export.contains("firebase.remote_config_last_fetch_time"));
        // the one-time password never leaves the device
        assertTrue(export.contains(backend.base() + "api/verify"));
        assertFalse(export.contains("987654"));
    }

    /** Last known and current location and the settings check, from the platform's location service. */
    @Test
    public void locationFromPlatform() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        android.location.LocationManager system = ctx.getSystemService(android.location.LocationManager.class);
        ShadowLocationManager shadow = shadowOf(system);
        // A fix one minute old on the GPS provider.
        Location last = location(52.52, 13.40, System.currentTimeMillis() - 60_000);
        shadow.setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, last);
        AndroidLocationManager manager = AndroidLocationManager_Factory.newInstance(system, config(false));

        List<Object> answers = new ArrayList<>();
        manager.getLastKnownLocation(new LocationAvailableListener() {
            public void onLocationSuccess(Location location) { answers.add(location); }
            public void onLocationFailure(String message) { answers.add(message); }
        });
        // The listener has already been called when getLastKnownLocation returns, with the
        // platform's last known fix.
        assertEquals(List.of(last), answers);
        manager.areLocationServicesEnabled((enabled, custom) -> answers.add(enabled + "/" + custom), null);
        // Both values true; only the first follows the platform setting, as the check at the end
        // shows.
        assertEquals("true/true", answers.get(1));

        // Scanning registers for updates, so the simulated fix reaches the manager once the main
        // looper runs.
        manager.startLocationScanning(true);
        Location current = location(48.14, 11.58, System.currentTimeMillis());
        shadow.simulateLocation(current);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Compared within 0.0001 degrees.
        assertEquals(current.getLatitude(), manager.getLatestLocation().getLatitude(), 0.0001);
        // scanning ends after its grace period
        manager.endLocationScanning();
        // Listeners stay for a grace period after endLocationScanning; four seconds of looper time
        // is enough for them to be removed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertTrue(shadow.getLocationUpdateListeners().isEmpty());

        shadow.setLocationEnabled(false);
        manager.areLocationServicesEnabled((enabled, custom) -> answers.add(enabled + "/" + custom), null);
        // Disabling location flips the first value only.
        assertEquals("false/true", answers.get(2));
    }

    static Location location(double lat, double lon, long time) {
        Location l = new Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // Fixed accuracy of 10 metres; the caller chooses the time, so fixes of different ages can
        // be made.
        l.setAccuracy(10f);
        l.setTime(time);
        return l;
    }

    /** The JSON-RPC reader client's call reaches the reader backend stand-in; each result is logged. */
    @Test
    public void jsonRpcCallLogged() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        backend = new SdkBackend(0);
        EnvironmentProvider environment = backendEnvironment(ctx, backend);
        // Initialises the reader module with the backend environment before the client is built.
        ReaderModuleCoreState.init(ctx, environment, true);
        List<PythiaLogEvent> logged = new ArrayList<>();
        // Captures every event the client logs, in order.
        JsonRpcCallResultLogger resultLogger = recordingResultLogger(logged);
        OkHttpClient client = HiltBaseNetworkModule.COMPANION.provideOkHttpClient(bypass(), new OtelOkhttpFactoryStub());
        // The first argument swallows analytics events; only the result logger is checked.
        JsonRpcHttpReaderClient rpc = new JsonRpcHttpReaderClient((event, params) -> { }, new CrashlyticsHelper(new RemoteConfigurationStub(), new ObservabilityProvider()),
                resultLogger, client, DeviceInformation.Companion.create(ctx, "device-7"));

        // Sent to the triangle URL with a bearer header; the answer comes back parsed, with its
        // result object.
        JSONObject answer = rpc.doJSONRequest(new JSONObject().put("method", "getReaderInfo"), "getReaderInfo", "reader", environment.getApiTriangleUrl(), "Bearer at-1");
        assertEquals("ok", answer.getJSONObject("result").getString("status"));
        // The backend records path, authorization and body; the path is the api/ URL plus the
        // method name.
        assertEquals("/api/getReaderInfo Bearer at-1 {\"method\":\"getReaderInfo\"}", backend.rpcCalls.get(0));
        assertEquals(LogType.INFO, logged.get(0).getType());
        assertEquals("Cube Call Result", logged.get(0).getKey());
        assertEquals("getReaderInfo", logged.get(0).getTags().get("method"));
        // The HTTP status is kept as a string tag.
        assertEquals("200", logged.get(0).getTags().get("http_status_code"));

        // an error answer is handed back and logged as a failure with its code
        rpc.doJSONRequest(new JSONObject().put("method", "fail"), "fail", "reader", environment.getApiTriangleUrl(), null);
        assertEquals(LogType.ERROR, logged.get(1).getType());
        assertEquals("42", logged.get(1).getTags().get("error_reason"));

        // a backend that doesn't answer: an I/O failure, logged
        backend.stop();
        // Nulled so tearDown does not stop the backend again.
        backend = null;
        // The refused connection comes back as a JsonRpcException marked as I/O, and it is still
        // logged.
        JsonRpcException e = assertThrows(JsonRpcException.class, () ->
                rpc.doJSONRequest(new JSONObject().put("method", "getReaderInfo"), "getReaderInfo", "reader", environment.getApiTriangleUrl(), null));
        assertTrue(e.isIOException());
        assertEquals("IOException", logged.get(2).getTags().get("error_domain"));
    }

    /** A JSON-RPC result logger whose reader events go to logged. */
    static JsonRpcCallResultLogger recordingResultLogger(List<PythiaLogEvent> logged) {
        // Only logReaderEvent calls are recorded; any other method returns null, which is fine for
        // void methods but would throw on a method returning a primitive.
        PythiaMonitoringLogger logger = (PythiaMonitoringLogger) java.lang.reflect.Proxy.newProxyInstance(SdkServicesTest.class.getClassLoader(),
                new Class<?>[]{PythiaMonitoringLogger.class}, (proxy, method, args) -> {
                    if (method.getName().equals("logReaderEvent")) logged.add((PythiaLogEvent) args[0]);
                    return null;
                });
        // The toggle is built with config(false) and no preferences or affiliate.
        return new JsonRpcCallResultLogger(logger, new IdentityAuthLoginToggle(config(false), null, null));
    }

    /** An attached Solo is found over USB and permission asked, the answer goes out on the reader bus; no device or another device fail. */
    @Test
    public void usbReaderFoundAndPermissionAsked() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The core state must exist before the bus is fetched; this environment is not used for
        // network here.
        ReaderModuleCoreState.init(ctx, new EnvironmentProvider(ctx, config(true), new EnvironmentStorage(new PreferenceStorageBuilder(ctx))), true);
        UsbManager usb = ctx.getSystemService(UsbManager.class);
        List<Object> events = new ArrayList<>();
        java.util.function.Consumer<Object> listener = events::add;
        // Every object posted on the reader bus lands in events.
        ReaderModuleCoreState.getBus().register(listener);
        // The provider lambdas let the generated factory build a fresh ReaderOSUtils and
        // SoloUsbIdentifier.
        UsbDiscoveryController controller = UsbDiscoveryController_Factory.create(() -> new ReaderOSUtils(new ReaderConfigurationModel()),
                () -> new SoloUsbIdentifier(ctx, usb)).get();
        // Nothing is attached yet, so this discover posts NO_USB_DEVICE.
        controller.discover();
        UsbDevice keyboard = usbDevice("/dev/bus/usb/001/002", "Keyboard");
        // A device whose product name isn't Solo gives NO_SOLO_USB_DEVICE; false leaves its
        // permission ungranted.
        shadowOf(usb).addOrUpdateUsbDevice(keyboard, false);
        controller.discover();
        shadowOf(usb).removeUsbDevice(keyboard);
        // The keyboard is removed first, so only the Solo is attached; without permission,
        // discover asks for it instead of posting a connection.
        shadowOf(usb).addOrUpdateUsbDevice(usbDevice("/dev/bus/usb/001/003", "Solo"), false);
        controller.discover();
        // the answer to the permission request
        ctx.sendBroadcast(new Intent("com.fenvevo.merchant.USB_PERMISSION").putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Unregistering before the asserts keeps later posts out of the count.
        ReaderModuleCoreState.getBus().unregister(listener);
        // Three events, in order: one failure for each of the first two discover calls, then the
        // connection after the granted permission.
        assertEquals(3, events.size());
        assertEquals(UsbConnectionFailedEvent.Reason.NO_USB_DEVICE, ((UsbConnectionFailedEvent) events.get(0)).getReason());
        assertEquals(UsbConnectionFailedEvent.Reason.NO_SOLO_USB_DEVICE, ((UsbConnectionFailedEvent) events.get(1)).getReason());
        assertTrue(events.get(2) instanceof UsbConnectionEvent);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.intentFilter.hasAction("com.fenvevo.merchant.USB_PERMISSION")));
    }

    static UsbDevice usbDevice(String name, String product) {
        // A shadow-created UsbDevice whose private name and product name fields are set by
        // reflection, since its constructor isn't used.
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", name);
        ReflectionHelpers.setField(device, "mProductName", product);
        return device;
    }

    /** Logout with the old login (the SDK's): the access token, password, country, merchant code and activation code go. */
    @Test
    public void logoutClearsCredentials() {
        IdentityModel identity = new IdentityModel();
        identity.setAccessToken("at-1");
        IdentityPreferencesManager identityPrefs = new IdentityPreferencesManager();
        identityPrefs.setPassword("1234");
        identityPrefs.setCountry("DE");
        identityPrefs.setLastLoggedInMerchantCode("M1");
        ReaderPreferencesManager readerPrefs = new ReaderPreferencesManager();
        readerPrefs.setActivationCode("A1");
        // An AuthManager whose every call does nothing and returns null.
        AuthManager auth = (AuthManager) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AuthManager.class}, (proxy, method, args) -> null);
        // Built through the generated factory with the same identity and reader preference
        // managers the checks read.
        LogoutReaderUtils logout = LogoutReaderUtils_Factory.newInstance(identity, new IdentityAuthLoginToggle(config(false), identityPrefs,
                new AffiliateModel()), readerPrefs, identityPrefs, auth, new AffiliateModel(), new rpcReaderManager(), new ReaderCoreManager());
        logout.logout();
        // After logout each stored credential reads null.
        assertNull(identity.getAccessToken());
        assertNull(identityPrefs.getPassword());
        assertNull(identityPrefs.getCountry());
        assertNull(identityPrefs.getLastLoggedInMerchantCode());
        assertNull(readerPrefs.getActivationCode());
    }
}
