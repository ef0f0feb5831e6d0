/*
 * Holds composable lambdas that draw challenge UI pieces with the sample challenge from
 * ChallengeUtils.previewChallenge, grouped into one object per card file. Each lambda is built
 * once when its object loads and is then shared, so every call draws the same fixed content.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Preview content for the challenge tag row and status tag.
object `ComposableSingletons$ChallengeCardTagsKt` {
  /**
   * composableLambdaInstance wraps the block under an integer group key, and the cast gives it the
   * (Composer, Int) -> Unit shape that Compose invokes.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-740811058, false,
      @Composable {
          ChallengeTagRow(
            challenge = ChallengeUtils.previewChallenge,
            isJoined = false,
          )
      }) as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1948657772, false,
      @Composable {
          // The status is fixed to ACTIVE with isJoined false, so only that one combination is
          // drawn.
          ChallengeStatusTag(
            status = ChallengeUtils.ChallengeStatus.ACTIVE,
            isJoined = false,
          )
      }) as Function2<Composer, Int, Unit>
}

// Preview content for the challenge card, not joined and joined.
object `ComposableSingletons$ChallengeCardKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(521282071, false,
      @Composable {
          ChallengeCard(
            challenge = ChallengeUtils.previewChallenge,
            isJoined = false,
            onClick = {},
          )
      }) as Function2<Composer, Int, Unit>

  /**
   * The card and data match lambda_1, so the two differ only in isJoined.
   */
  internal val lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(2079062672, false,
      @Composable {
          ChallengeCard(
            challenge = ChallengeUtils.previewChallenge,
            isJoined = true,
            onClick = {},
          )
      }) as Function2<Composer, Int, Unit>
}
