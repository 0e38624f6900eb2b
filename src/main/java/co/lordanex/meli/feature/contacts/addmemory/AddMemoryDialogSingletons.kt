package co.lordanex.meli.feature.contacts.addmemory

import androidx.compose.b.f.aD
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.generated.strings.DatePickerStrings
import app.resources.strings.GenderStrings
import app.resources.strings.ResourceLoader
import app.resources.generated.strings.addContactWizardSave
import app.resources.generated.strings.getCancel
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Each composable lambda is held here as one shared instance, so every recomposition passes the
 * same objects instead of building new ones.
 */
internal object AddMemoryDialogSingletons {
    val firstIconSlot: @Composable () -> Unit = {
        Text(stringResource(GenderStrings.permanentMemoryLabel(ResourceLoader.FontResources.instance)))
    }
    val secondIconSlot: @Composable () -> Unit = {
        Text(stringResource(GenderStrings.recentMemoryLabel(ResourceLoader.FontResources.instance)))
    }
    val firstTrailingSlot: @Composable (aD) -> Unit = {
        Text(stringResource(getCancel(ResourceLoader.FontResources.instance)))
    }
    val secondTrailingSlot: @Composable (aD) -> Unit = {
        Text(stringResource(addContactWizardSave(ResourceLoader.FontResources.instance)))
    }
    /**
     * The icon tint comes from the theme's color scheme, so it changes with the theme.
     */
    val labelSlot: @Composable () -> Unit = {
        Icon(
            Icons.Default.Add,
            contentDescription = stringResource(GenderStrings.addMemoryDescription(ResourceLoader.FontResources.instance)),
            tint = MaterialTheme.colorScheme.i()
        )
    }
    val supportingIconSlot: @Composable (aD) -> Unit = {
        Text(stringResource(DatePickerStrings.confirm(ResourceLoader.FontResources.instance)))
    }
    /**
     * This shows the same cancel text as firstTrailingSlot.
     */
    val supportingTrailingSlot: @Composable (aD) -> Unit = {
        Text(stringResource(getCancel(ResourceLoader.FontResources.instance)))
    }
    val styledIconSlot: @Composable () -> Unit = {
        Text(
            stringResource(GenderStrings.dateSectionTitle(ResourceLoader.FontResources.instance)),
            style = AppTheme.typography.textStyle
        )
    }
    /**
     * Unlike the other slots, these two descriptions are fixed English text and are not loaded
     * through stringResource.
     */
    val previousMonthSlot: @Composable () -> Unit = {
        Icon(Icons.Default.ChevronLeft, contentDescription = "Previous month")
    }
    val nextMonthSlot: @Composable () -> Unit = {
        Icon(Icons.Default.ChevronRight, contentDescription = "Next month")
    }
}
