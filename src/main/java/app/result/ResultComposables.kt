/*
 * Holds reusable composable content lambdas for the result screen. One is a 20 dp spacer for list
 * items. The other is the home button's label, placed inside a full-width ConstraintLayout and
 * positioned through the shared ConstraintSetLambda.
 */
package app.result

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.ui.res.stringResource
import app.R

object ResultComposables {
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(20.dp))
    }

    val buttonItem: @Composable RowScope.() -> Unit = {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val label = createRef()
            // Linking all four edges to the parent centers the label across the full button width
            // instead of leaving it at the row's start.
            Text(text = stringResource(R.string.result_go_home), modifier = Modifier.constrainAs(label, ConstraintSetLambda.instance))
        }
    }
}
