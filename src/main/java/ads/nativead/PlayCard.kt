/*
 * Renders a card with an interactive five-star row above a button that calls the caller's onPlay
 * callback. RatingStars keeps its own selected rating and pressed flag in saveable state, and
 * returns nothing to its caller, so the star selection never reaches onPlay. Touching a star
 * selects it and enlarges all five stars through a spring animation until the finger lifts or the
 * gesture is cancelled.
 */
package ads.nativead

import app.R
import android.view.MotionEvent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * onPlay runs once per button click. The card takes no modifier from the caller, so its width
 * comes from the parent, less 20dp of padding on each side.
 */
@Composable
fun PlayCard(
    onPlay: () -> Unit,
) {

    ElevatedCard(
        shape = RoundedCornerShape(15.dp),
        modifier = Modifier
            .padding(horizontal = 20.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(15.dp)
        ) {
            // A starting rating of 5 fills every star. rememberSaveable uses this value only on
            // first composition, so a later selection survives recreation.
            RatingStars(
                rating = 5,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp)
            )
            // The padding is applied before fillMaxWidth, so the button is inset 20dp on each side
            // within the column's own 15dp padding.
            Button(
                onClick = { onPlay() },
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            ) {
                Text(text = stringResource(R.string.playgsbtn))
            }
        }
    }
}

/**
 * The opt-in is required for pointerInteropFilter, which hands raw MotionEvents to each star.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RatingStars(rating: Int, modifier: Modifier = Modifier) {
    // Track user's selection
    var selectedRating by rememberSaveable { mutableStateOf(rating) }
    // One pressed flag drives the size of every star, so pressing any star enlarges the whole row
    // rather than only the touched one.
    var isPressed by rememberSaveable { mutableStateOf(false) }

    // Stars grow while pressed and spring back on release
    val starSize by animateDpAsState(
        targetValue = if (isPressed) 42.dp else 34.dp,
        animationSpec = spring(dampingRatio = 0.5f)
    )

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // One spacer before the first star and one after each star give six 20dp gaps: 120dp plus
        // 5 × 34dp = 290dp at rest, growing to 120dp plus 5 × 42dp = 330dp while pressed.
        val spacing = 20.dp

        Spacer(modifier = Modifier.width(spacing))

        // The row always draws five stars whatever the rating. A rating above 5 tints all of them,
        // and one below 1 tints none.
        for (i in 1..5) {
            Icon(
                painter = painterResource(id = R.drawable.ic_star),
                contentDescription = "star",
                modifier = Modifier
                    .width(starSize)
                    .height(starSize)
                    .pointerInteropFilter { e ->
                        when (e.action) {
                            // Touching a star sets the selection to its index. For example,
                            // touching the third star sets selectedRating to 3, so stars 1 to 3
                            // take the primary tint and stars 4 and 5 take onPrimary.
                            MotionEvent.ACTION_DOWN -> {
                                isPressed = true
                                selectedRating = i
                                true
                            }

                            // The up or cancel event clears the pressed state. Returning true for every
                            // action makes this star claim the whole gesture, so the up event
                            // reaches it.
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                isPressed = false
                                true
                            }

                            else -> true
                        }
                    },
                tint = if (i <= selectedRating)
                    MaterialTheme.colorScheme.primary
                else
                    MaterialTheme.colorScheme.onPrimary
            )

            Spacer(modifier = Modifier.width(spacing))
        }
    }
}
