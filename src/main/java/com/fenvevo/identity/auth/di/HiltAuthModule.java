package com.fenvevo.identity.auth.di;

import android.content.Context;

import com.google.gson.Gson;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.network.LoggingInterceptor;
import com.fenvevo.identity.auth.data.AppAuthRepository;
import com.fenvevo.identity.auth.data.AuthRepository;
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi;
import com.fenvevo.identity.auth.data.storage.IdentityPrefManager;
import com.fenvevo.identity.auth.data.storage.IdentityStorage;
import com.fenvevo.identity.auth.helper.MonitoringHelper;
import com.fenvevo.identity.auth.helper.PythiaMonitoringHelper;
import com.fenvevo.identity.auth.helper.TaskScheduler;
import com.fenvevo.identity.auth.token.AppAuthForceRefreshTokenProvider;
import com.fenvevo.identity.auth.token.AppRefreshTokenProvider;
import com.fenvevo.identity.auth.token.RefreshTokenProvider;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.migration.MigrationTrialRepository;

import retrofit.BuiltInConverters;
import retrofit.CallAdapter;
import retrofit.CompletableFutureCallAdapterFactory;
import retrofit.DefaultCallAdapterFactory;
import retrofit.OptionalConverterFactory;
import retrofit.Platform;
import retrofit.Retrofit;
import retrofit.z;

import i9.GsonConverterFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

import net.openid.appauth.AuthorizationService;

import r8.HttpUrl;
import r8.Interceptor;
import r8.OkHttpClient;
import r8.Request;
import r8.Response;

import w.d_2;

/**
 * Maps implementations to the interfaces injected elsewhere. AppAuthRepository backs both
 * AuthRepository and MigrationTrialRepository, since the former extends the latter.
 */
public interface HiltAuthModule {
    // Qualified because the field name hides the nested class name here.
    Companion Companion = HiltAuthModule.Companion.$$INSTANCE;

    @Singleton
    MigrationTrialRepository bindsMigrationTrialRepository(AppAuthRepository appAuthRepository);

    @Singleton
    IdentityStorage bindIdentityStorage(IdentityPrefManager identityPrefManager);

    @Singleton
    AuthRepository bindAuthRepository(AppAuthRepository appAuthRepository);

    @Singleton
    MonitoringHelper bindMonitoringHelper(PythiaMonitoringHelper pythiaMonitoringHelper);

    @Singleton
    RefreshTokenProvider bindTokenRefreshProvider(AppRefreshTokenProvider appRefreshTokenProvider);

    @ForceRefreshAuthTokenProvider
    TokenProvider provideForceRefreshAuthTokenProvider(AppAuthForceRefreshTokenProvider appAuthForceRefreshTokenProvider);

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}

        @Singleton
        public final AuthorizationService provideAuthorizationService(Context context) {
            d_2.I(context, "context");
            return new AuthorizationService(context);
        }

        /**
         * Builds a separate OkHttpClient for identity calls, carrying LoggingInterceptor's
         * additions and the Content-Type interceptor below.
         */
        private final OkHttpClient getHttpClient(OkHttpClient client) {
            OkHttpClient.Builder builder = client.b();
            LoggingInterceptor.Companion.addToBuilder(builder);
            builder.a(new Interceptor() {
                        @Override
                        public final Response intercept(final Chain chain) {
                            d_2.I(chain, "chain");
                            Request request = chain.d();
                            Request.Builder requestBuilder = new Request.Builder(request);
                            requestBuilder.a("Content-Type", "application/json");
                            return chain.a(requestBuilder.b());
                        }
                    }
            );
            OkHttpClient client1 = new OkHttpClient(builder);
            return client1;
        }

        @Singleton
        @AuthRetrofit
        public final Retrofit provideIdentityRetrofit(
                final OkHttpClient httpClient,
                final EnvironmentHandler environmentHandler
        ) {
            d_2.I(httpClient, "client");
            d_2.I(environmentHandler, "environmentHandler");
            // Identity calls go through the derived client, never through httpClient directly.
            OkHttpClient client = this.getHttpClient(httpClient);
            Platform platform = Platform.c;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            // A plain Gson with default settings, so model field names must match the JSON keys as
            // they are.
            Gson gson = new Gson();
            converterFactories.add(new GsonConverterFactory(gson));
            String authUrl = environmentHandler.getAuthUrl();
            // A null auth URL fails here with a NullPointerException, before any parsing.
            Objects.requireNonNull(authUrl, "baseUrl == null");
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            urlBuilder.f(null, authUrl);
            HttpUrl baseUrl = urlBuilder.c();
            List<String> pathSegments = baseUrl.g;
            // The base URL must end in a slash, which leaves the last path segment empty. For
            // example, path "auth/" gives ["auth", ""] and passes, while "auth" gives ["auth"] and
            // throws during injection.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            Objects.requireNonNull(client, "client == null");
            Executor callbackExecutor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(callbackExecutor);
            // callAdapterFactories is empty, so only the built-in adapters end up in the list,
            // with the default one last.
            adapterFactories.addAll(platform.a
                    ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.a, defaultCallAdapterFactory})
                    : Collections.singletonList(defaultCallAdapterFactory));
            // Capacity counts Gson, plus BuiltInConverters, plus one when platform.a holds: 2 or
            // 3. BuiltInConverters must stay first, because Retrofit consults converters in list
            // order.
            ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            allConverterFactories.add(new BuiltInConverters());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.a ? Collections.singletonList(OptionalConverterFactory.a) : Collections.emptyList());
            // Both lists are wrapped unmodifiable, so no factories can be added once Retrofit is
            // built.
            return new Retrofit(client, baseUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(adapterFactories));
        }

        @Singleton
        public final LoginMigrationHintApi provideLoginMigrationHintApi(@AuthRetrofit Retrofit retrofit) {
            d_2.I(retrofit, "retrofit");
            if (!LoginMigrationHintApi.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // Breadth-first walk over the interface and all of its superinterfaces. A type
            // parameter on any of them rejects the API.
            ArrayDeque<Class<?>> interfacesToCheck = new ArrayDeque<>(1);
            interfacesToCheck.add(LoginMigrationHintApi.class);
            while (!interfacesToCheck.isEmpty()) {
                Class<?> candidate = interfacesToCheck.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(candidate.getName());
                    if (candidate != LoginMigrationHintApi.class) {
                        message.append(" which is an interface of ");
                        message.append(LoginMigrationHintApi.class.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                Collections.addAll(interfacesToCheck, candidate.getInterfaces());
            }
            if (retrofit.f) {
                Platform platform = Platform.c;
                for (Method method : LoginMigrationHintApi.class.getDeclaredMethods()) {
                    // Default methods (only when platform.a holds) and static methods are skipped;
                    // every other declared method is passed to retrofit.b.
                    if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }
            // Every call on the returned object is routed through the z instance created from this
            // Retrofit.
            Object service = Proxy.newProxyInstance(LoginMigrationHintApi.class.getClassLoader(),
                    new Class[]{LoginMigrationHintApi.class}, new z(retrofit));
            d_2.H(service, "retrofit.create(LoginMigrationHintApi::class.java)");
            return (LoginMigrationHintApi) service;
        }

        public final TaskScheduler provideTaskScheduler() {
            // The executor has a single thread, so tasks run on it one at a time and never
            // overlap.
            ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            d_2.H(scheduledExecutorService, "newSingleThreadScheduledExecutor()");
            TaskScheduler taskScheduler = new TaskScheduler(scheduledExecutorService);
            return taskScheduler;
        }

    }
}
