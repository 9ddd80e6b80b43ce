/*
 * Draws the welcome screen: the app name, intro text and an image fill the space above a Continue
 * button and an acceptance row that holds a checkbox and tappable policy and terms links. The
 * checkbox state starts true, survives recreation through rememberSaveable and gates the button.
 * Each user action logs an analytics event and then calls the caller's onLanguage or onContinue
 * callback or opens a link, and a system back press runs the same language handler.
 */
package app.navigation

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.openUrl
import app.core.AppPreferences
import app.R

/**
 * Both callbacks default to no-op objects, so the screen can be called with no arguments.
 */
@Composable
fun WelcomeScreen(
    onLanguage: () -> Unit = DefaultLanguageAction,
    onContinue: () -> Unit = DefaultContinueAction
) {
    // Read here because the link click handler runs outside composition, where LocalContext cannot
    // be read.
    val context = LocalContext.current
    // Starts checked via AcceptedStateInit, so Continue is enabled on first show; rememberSaveable
    // restores the last value after rotation or process recreation.
    var checkboxChecked by rememberSaveable(init = AcceptedStateInit)
    // Logs first, then delegates to onLanguage; it is kept as a value so BackHandler can reuse it.
    val onLanguageClick = {
        AppPreferences.getFirebaseAnalytics().logEvent(null, "d_welcome_screen_goto_language")
        onLanguage()
    }
    // Back press on the welcome screen leads to the language picker
    BackHandler(onBack = onLanguageClick)

    // The outer column stacks the content block, button, spacer, acceptance row and bottom spacer
    // over the full screen on the theme background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // weight(1f) gives this block all the height left after the fixed-size items below it,
        // which pushes the button and the acceptance row to the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = stringResource(R.string.app_name).uppercase(),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 30.dp)
                )

                Text(
                    text = stringResource(R.string.first_screen_text),
                    modifier = Modifier
                        .padding(horizontal = 40.dp, vertical = 20.dp),
                    color = Color.Gray,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }

            // FillWidth scales the image to full width and keeps its aspect ratio, so its height
            // follows the screen width; a null description makes screen readers skip it.
            Image(
                painter = painterResource(R.mipmap.welcome_image),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }

        // Clickable only while the checkbox is checked; each click logs an event and then calls
        // onContinue. Zero elevation keeps the button flat even when it is pressed.
        Button(
            onClick = {
                AppPreferences.getFirebaseAnalytics().logEvent(null, "d_welcome_screen_continue")
                onContinue()
            },
            modifier = Modifier.size(width = 320.dp, height = 56.dp),
            enabled = checkboxChecked,
            shape = ButtonDefaults.shape,
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            content = ButtonComposables.buttonLabelContent
        )

        Spacer(modifier = Modifier.height(20.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each toggle logs the new value under param1 before storing it, so unchecking
            // disables Continue on the next recomposition.
            Checkbox(
                checked = checkboxChecked,
                onCheckedChange = {
                    val b = Bundle()
                    b.putBoolean("param1", it)
                    AppPreferences.getFirebaseAnalytics()
                        .logEvent(b, "d_welcome_screen_accept")
                    checkboxChecked = it
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.primary,
                    uncheckedColor = MaterialTheme.colorScheme.secondary
                )
            )

            // Builds one string from four resource parts; the second and fourth parts are drawn in
            // the primary color and each carries a string annotation holding its link, so a tap
            // can be mapped back to a link.
            val annotatedLinkString = buildAnnotatedString {
                append(stringResource(R.string.first_screen_checkbox_text0))

                val policyTag = "policy"
                val policyEndpoint = "https://app-site.example/privacy-policy"
                // The annotation opened here covers everything appended until the matching pop,
                // which is only the styled text1 span.
                pushStringAnnotation(
                    tag = policyTag,
                    annotation = policyEndpoint
                )
                withStyle(
                    style = SpanStyle(color = MaterialTheme.colorScheme.primary)
                ) {
                    append(stringResource(R.string.first_screen_checkbox_text1))
                }
                // Closes the policy annotation; without this, text2 and the terms link would also
                // be tagged policy.
                pop()

                append(stringResource(R.string.first_screen_checkbox_text2))

                val termsEndpoint =
                    "https://app-site.example/terms"
                val termsTag = "terms"
                // The same pattern for the terms link: its annotation spans only text3.
                pushStringAnnotation(
                    tag = termsTag,
                    annotation = termsEndpoint
                )
                withStyle(
                    style = SpanStyle(color = MaterialTheme.colorScheme.primary)
                ) {

                    append(stringResource(R.string.first_screen_checkbox_text3))
                }
                // Closes the terms annotation so that no range is left open in the built string.
                pop()
            }
            // onClick receives the tapped character offset; querying each tag with start and end
            // both at that offset returns annotations whose range contains it. The two spans do
            // not overlap, so at most one branch runs, and taps on plain text do nothing. For
            // example, with a text0 of 10 characters and a text1 of 14, a tap at offset 15 falls
            // inside the policy span from 10 to 24 and opens its link.
            ClickableText(
                text = annotatedLinkString,
                style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onBackground),
                onClick = { offset ->
                    annotatedLinkString.getStringAnnotations(
                        tag = "policy", start = offset, end = offset
                    ).firstOrNull()?.let {
                        AppPreferences.getFirebaseAnalytics()
                            .logEvent(null, "d_welcome_screen_policy")
                        // Opens the annotation's stored link string through the openUrl extension
                        // on the captured context.
                        context.openUrl(it.item)
                    }
                    annotatedLinkString.getStringAnnotations(
                        tag = "terms", start = offset, end = offset
                    ).firstOrNull()?.let {
                        AppPreferences.getFirebaseAnalytics()
                            .logEvent(null, "d_welcome_screen_terms")
                        // Same handling for the terms span, logged under its own event name.
                        context.openUrl(it.item)
                    }
                }
            )
        }

        // Bottom gap that keeps the acceptance row off the screen edge.
        Spacer(modifier = Modifier.height(30.dp))
    }
}
