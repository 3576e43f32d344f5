package com.rehthinkdev.chatgpt.api;

import com.ai.artgenerator.Ui.api.ApiService;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import javax.inject.Singleton;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the image-generation web API. Java, not Kotlin: Dagger runs in javac here and writes
 * the ApiModule_Provide*Factory classes only for Java modules of that compilation.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class ApiModule {
  /** System property that sets the API's base URL. */
  public static final String BASE_URL_PROPERTY = "api.base.url";

  public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

  private ApiModule() {}

  @Provides
  @Singleton
  static Retrofit provideRetrofit() {
    return new Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
        .client(new OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build();
  }

  @Provides
  @Singleton
  static ApiService provideApiService(Retrofit retrofit) {
    return retrofit.create(ApiService.class);
  }
}
