/*
 * Holds the two composable lambdas that draw the help card at the top of the home list. The inner
 * one lays out a help icon, a spacer and bold small text. The outer one wraps it in a card with 20
 * dp padding and 15 dp rounded corners. Stored as vals in an object, each lambda is one instance
 * that every list build reuses.
 */
package menu

import app.R
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Help
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal object VaultHomeHelpCard {
    /**
     * Runs in the Card's ColumnScope, though it emits a single Row.
     */
    internal val cardContentLambda: @Composable ColumnScope.() -> Unit = {
        Row(modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp)) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the text beside it.
            Icon(Icons.Filled.Help, contentDescription = null)
            Spacer(Modifier.width(10.dp))
            Text(
                text = stringResource(R.string.vault_home_help),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    /**
     * It is typed for LazyItemScope so it can be passed directly as the content of
     * LazyListScope.item.
     */
    internal val itemContentLambda: @Composable LazyItemScope.() -> Unit = {
        Card(
            modifier = Modifier.padding(20.dp),
            shape = RoundedCornerShape(15.dp),
            content = cardContentLambda
        )
    }
}
