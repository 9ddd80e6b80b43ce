/*
 * Each function draws one Text from a string resource. The confirm labels all read exit_confirm
 * and the cancel labels exit_cancel, so the looks share their wording.
 */
package ads.nativead

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/*
 * The button labels of the exit prompt's three looks (ExitDialog, ExitBottomSheet, ExitCard).
 */

@Composable
fun exitDialogConfirmLabel() = Text(text = stringResource(R.string.exit_confirm))

@Composable
fun exitDialogCancelLabel() = Text(text = stringResource(R.string.exit_cancel))

/**
 * The sheet's confirm label uses the same resource as the dialog and the card.
 */
@Composable
fun exitSheetConfirmLabel() = Text(text = stringResource(R.string.exit_confirm))

@Composable
fun exitCardConfirmLabel() = Text(text = stringResource(R.string.exit_confirm))

@Composable
fun exitCardCancelLabel() = Text(text = stringResource(R.string.exit_cancel))
