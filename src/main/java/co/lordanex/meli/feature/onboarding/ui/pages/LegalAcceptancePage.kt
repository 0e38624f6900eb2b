package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

/** Onboarding page 1: the terms of use and privacy notice, accepted with one button. */
@Composable
fun LegalAcceptancePage(
    onAccept: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LegalAcceptancePageContent(onAccept = onAccept, modifier = modifier)
}

/**
 * The legal texts and the accept button, shared by onboarding and the legal re-consent screen.
 */
@Composable
fun LegalAcceptancePageContent(
    onAccept: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Card(
            modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()),
            content = LegalAcceptancePageLambdas.legalContent,
        )
        Button(
            onClick = onAccept,
            modifier = Modifier.fillMaxWidth(),
            content = LegalAcceptancePageLambdas.acceptLabel,
        )
    }
}

/** Text with `**bold**` parts shown in bold; the markers themselves are dropped. */
internal fun parseBoldText(text: String): AnnotatedString = buildAnnotatedString {
    text.split("**").forEachIndexed { index, part ->
        // Odd parts lie between a pair of markers.
        if (index % 2 == 1) withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(part) } else append(part)
    }
}
