/*
 * Places three introduction cards between two flexible spacers, with a full-width button at the
 * bottom that only calls onNext.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * First onboarding page: what the app does, in three cards, and a button to begin.
 */
@Composable
fun IntroductionPage(
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // This spacer and the one below share the free height equally, which centres the cards
        // vertically.
        Spacer(Modifier.weight(1f))
        // Each card's content comes from its own IntroductionPageSingletons getter, shown in a
        // fixed first-to-third order.
        Card(modifier = Modifier.fillMaxWidth(), content = IntroductionPageSingletons.getFirstPage())
        Card(modifier = Modifier.fillMaxWidth(), content = IntroductionPageSingletons.getSecondPage())
        Card(modifier = Modifier.fillMaxWidth(), content = IntroductionPageSingletons.getThirdPage())
        Spacer(Modifier.weight(1f))
        Button(
            onClick = onNext,
            modifier = Modifier.fillMaxWidth(),
            content = IntroductionPageSingletons.getFourthPage(),
        )
    }
}
