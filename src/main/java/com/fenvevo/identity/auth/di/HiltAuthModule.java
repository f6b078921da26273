/*
 * Declares the authentication wiring for dependency injection. The abstract methods map
 * implementations to the interfaces callers ask for, with AppAuthRepository serving both
 * AuthRepository and MigrationTrialRepository. The Companion holds the concrete recipes: an
 * AppAuth AuthorizationService, a Retrofit on a derived OkHttp client that adds logging and a JSON
 * Content-Type header, the migration-hint API created from that Retrofit, and a TaskScheduler on
 * its own single-thread executor. The API can only be made once the Retrofit exists.
 */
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

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

import net.openid.appauth.AuthorizationService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public interface HiltAuthModule {
    // Qualified because the field name hides the nested class name here.
    Companion Companion = HiltAuthModule.Companion.$$INSTANCE;

    /**
     * This and bindAuthRepository take the same AppAuthRepository type, so both interfaces resolve
     * to that implementation.
     */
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

    /**
     * Holds the concrete provider methods; $$INSTANCE is the only instance, since the constructor
     * is private.
     */
    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}

        @Singleton
        public final AuthorizationService provideAuthorizationService(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new AuthorizationService(context);
        }

        /**
         * newBuilder starts from the injected client's settings, so the result reuses its
         * configuration and gains two more interceptors while the injected client itself is left
         * unchanged.
         */
        private final OkHttpClient getHttpClient(OkHttpClient client) {
            OkHttpClient.Builder builder = client.newBuilder();
            LoggingInterceptor.Companion.addToBuilder(builder);
            builder.addInterceptor(new Interceptor() {
                        @Override
                        public final Response intercept(final Chain chain) throws java.io.IOException {
                            Intrinsics.checkNotNullParameter(chain, "chain");
                            Request request = chain.request();
                            Request.Builder requestBuilder = new Request.Builder(request);
                            // addHeader appends, so a request that already has a Content-Type ends
                            // up with two such headers.
                            requestBuilder.addHeader("Content-Type", "application/json");
                            return chain.proceed(requestBuilder.build());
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
            Intrinsics.checkNotNullParameter(httpClient, "client");
            Intrinsics.checkNotNullParameter(environmentHandler, "environmentHandler");
            // The Retrofit uses the derived client, not the injected one, so its calls get the
            // logging and header interceptors.
            OkHttpClient client = this.getHttpClient(httpClient);
            Gson gson = new Gson();
            // A null URL fails here with the message baseUrl == null, before Retrofit sees it.
            String authUrl = environmentHandler.getAuthUrl();
            Objects.requireNonNull(authUrl, "baseUrl == null");
            // The base URL must end in a slash: path "auth/" passes, while "auth" throws during
            // injection.
            return new Retrofit.Builder().client(client).baseUrl(authUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson)).build();
        }

        @Singleton
        public final LoginMigrationHintApi provideLoginMigrationHintApi(@AuthRetrofit Retrofit retrofit) {
            Intrinsics.checkNotNullParameter(retrofit, "retrofit");
            // Every call on the returned object is routed through this Retrofit.
            Object service = retrofit.create(LoginMigrationHintApi.class);
            Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(LoginMigrationHintApi::class.java)");
            return (LoginMigrationHintApi) service;
        }

        public final TaskScheduler provideTaskScheduler() {
            ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            Intrinsics.checkNotNullExpressionValue(scheduledExecutorService, "newSingleThreadScheduledExecutor()");
            TaskScheduler taskScheduler = new TaskScheduler(scheduledExecutorService);
            return taskScheduler;
        }

    }
}
