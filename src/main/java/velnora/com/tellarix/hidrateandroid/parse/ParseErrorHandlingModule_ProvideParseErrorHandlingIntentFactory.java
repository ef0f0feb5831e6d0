/*
 * Supplies the Intent produced by ParseErrorHandlingModule, built from an injected Context; get
 * resolves the Context on each call and delegates to the static provideParseErrorHandlingIntent.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import android.content.Context;
import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParseErrorHandlingModule_ProvideParseErrorHandlingIntentFactory implements Factory<Intent> {
  private final Provider<Context> contextProvider;

  public ParseErrorHandlingModule_ProvideParseErrorHandlingIntentFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Intent get() {
    return provideParseErrorHandlingIntent(contextProvider.get());
  }

  public static ParseErrorHandlingModule_ProvideParseErrorHandlingIntentFactory create(
      Provider<Context> contextProvider) {
    return new ParseErrorHandlingModule_ProvideParseErrorHandlingIntentFactory(contextProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
   * Intent fails here instead of reaching the injected class.
   */
  public static Intent provideParseErrorHandlingIntent(Context context) {
    return Preconditions.checkNotNullFromProvides(ParseErrorHandlingModule.INSTANCE.provideParseErrorHandlingIntent(context));
  }
}
