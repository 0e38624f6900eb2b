/*
 * Builds the Monster Mode home screen: a black full-screen layout with an alert banner, an
 * animated assistant identity and a horizontal row of large tiles for the top contact, the
 * microphone and further friends, sized by window width class. Tiles are chosen hands-free through
 * the dwell engine: a callback registered once on entry maps the engine's scanning progress to a
 * focused tile id, keeps it in monsterModeDwellState for every DwellClickBox, and forwards the
 * progress to the conversation view model. One item list feeds the row, the focus mapping and the
 * engine's item count, so index 0 must stay the top contact and index 1 the mic marker. Side
 * effects load friends and alert history once, ask the view model to reconnect after connection or
 * AI errors, and undo the engine registration when the screen leaves composition.
 */
package co.lordanex.meli.feature.conversation.monster

import android.Manifest
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.strings.Res
import app.resources.strings.accessibility_mic_off
import app.resources.strings.accessibility_mic_on
import app.resources.strings.ic_mic_off
import app.resources.strings.ic_mic_on
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.ToggleAction
import co.lordanex.meli.core.interaction.accessibleInteraction
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.theme.AppTheme
import co.lordanex.meli.theme.MicActiveGradientEnd
import co.lordanex.meli.theme.MicActiveGradientMiddle
import co.lordanex.meli.theme.MicActiveGradientStart
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Takes three view models from Koin by default, so callers usually pass only the navigation
 * lambdas; onNavigateToDM receives a contact id, and onAlertClicked is handed straight to the
 * alert banner.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun MonsterModeMainScreen(
    onNavigateToFriends: () -> Unit,
    onNavigateToDM: (String) -> Unit,
    viewModel: AuraoraViewModel = koinViewModel(),
    bannerViewModel: co.lordanex.meli.feature.alert.presentation.AlertBannerViewModel = org.koin.compose.viewmodel.koinViewModel<co.lordanex.meli.feature.alert.presentation.AlertBannerViewModel>(),
    friendsViewModel: co.lordanex.meli.feature.contacts.presentation.FriendsViewModel = koinViewModel(),
    onAlertClicked: (String) -> Unit = {}
) {
    // Lifecycle-aware collection stops reading these flows while the screen is below the started
    // state, so the effects keyed on them only react to values seen while the screen is visible.
    val connectionState by viewModel.connectionState.collectAsStateWithLifecycle()
    val friendsState by friendsViewModel.state.collectAsStateWithLifecycle()
    val alertState by bannerViewModel.state.collectAsStateWithLifecycle()

    // MonsterMode index: 0 = top contact, 1 = mic, 2+ = additional friends
    // Top contact MUST be first (index 0) so it's focused when user enters Monster Mode
    val items = remember(friendsState.topContact, friendsState.visibleFriends) {
        // Typed Any? because it mixes a nullable ContactPerson, a String marker and more
        // ContactPerson entries; it is rebuilt only when the top contact or the visible friends
        // change. With two visible friends it holds four items: contact, marker, friend, friend.
        val result = mutableListOf<Any?>()
        result.add(friendsState.topContact) // Index 0: ALWAYS top contact (can be null)
        // The marker is matched by value in the dwell effect, the row key and the row body, so
        // those matches must use exactly this text.
        result.add("MIC_INDEX") // Index 1: Mic (special marker)
        result.addAll(friendsState.visibleFriends) // Index 2+: Other friends
        result
    }
    // The dwell callback is created once inside DisposableEffect(Unit), so the focus helper reads
    // the list through this updated state; a list captured directly would keep its
    // first-composition size after friends load.
    val currentItems by rememberUpdatedState(items)

    val userAmplitude by viewModel.userAmplitude.collectAsStateWithLifecycle()
    val isListening by viewModel.isListening.collectAsStateWithLifecycle()
    val isAiSpeaking by viewModel.isAiSpeaking.collectAsStateWithLifecycle()
    val isRecording by viewModel.isRecording.collectAsStateWithLifecycle()
    val showPlayPauseOverlay by viewModel.showPlayPauseOverlay.collectAsStateWithLifecycle()
    // Progress that this screen forwards from the engine callback comes back here; a value of 1 or
    // more triggers activation below and 0 clears the dwell target.
    val dwellProgress by viewModel.dwellProgress.collectAsStateWithLifecycle()
    
    // Dwell Click State
    var dwellItemIndex by rememberSaveable { mutableStateOf<Int?>(null) }
    // Saved across configuration changes together with the index; both must be non-null, along
    // with full progress, before an item is activated.
    var dwellItemStartTime by rememberSaveable { mutableStateOf<Long?>(null) }

    // Check dwell progress from ViewModel
    LaunchedEffect(dwellProgress) {
        // Activation needs progress at or above 1 and a recorded target; the bounds check guards a
        // saved index that is larger than a list that has since shrunk.
        if (dwellProgress >= 1.0f && dwellItemIndex != null && dwellItemStartTime != null) {
            val localIndex = dwellItemIndex
            if (localIndex != null) {
                // We use the localIndex from items
                if (localIndex < items.size) {
                    val wrapperItem = items[localIndex]
                    // A ContactPerson opens its DM by id and the mic marker toggles the mic; a
                    // null top contact matches neither branch, so nothing runs, but the dwell
                    // state is still reset.
                    when (wrapperItem) {
                        is ContactPerson -> {
                            // For friends: navigate to DM on click
                            onNavigateToDM(wrapperItem.id)
                        }
                        "MIC_INDEX" -> {
                            viewModel.toggleMic()
                        }
                    }
                }
                // Reset dwell state after activation
                dwellItemIndex = null
                dwellItemStartTime = null
            }
        }
    }
    
    // Reset dwell when dwellProgress becomes 0 (manual navigation or interaction)
    LaunchedEffect(dwellProgress) {
        // Runs independently of the effect above on the same key; at progress 0 that effect does
        // nothing, so only this one acts.
        if (dwellProgress == 0f && dwellItemIndex != null) {
            dwellItemIndex = null
            dwellItemStartTime = null
        }
    }



    // Both microphone and camera must be granted in the result before the mic is toggled and
    // recording starts; a partial grant leaves the mic and recording untouched.
    val permissionsState = rememberMultiplePermissionsState(
        permissions = listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
        onPermissionsResult = { result ->
            if (result[Manifest.permission.RECORD_AUDIO] == true && result[Manifest.permission.CAMERA] == true) {
                viewModel.toggleMic()
                viewModel.setRecording(true)
            }
        }
    )

    val friendsViewState = friendsState
    
    // Reconnect on connection or AI configuration errors
    LaunchedEffect(connectionState, isListening) {
        val hasConnectionError = connectionState is ConnectionState.Error
        // An Idle state that carries an errorMessage counts as an AI error, the same as the Error
        // state. The effect reruns on every change of either key, so each new error value causes
        // one more reconnect call.
        val hasAiConfigError = isListening is co.lordanex.meli.feature.conversation.AiListeningState.Error ||
                (isListening is co.lordanex.meli.feature.conversation.AiListeningState.Idle &&
                 (isListening as co.lordanex.meli.feature.conversation.AiListeningState.Idle).errorMessage != null)
        
        if (hasConnectionError || hasAiConfigError) {
            viewModel.reconnect()
        }
    }

    // Trigger initial data load
    LaunchedEffect(Unit) {
        // Keyed on Unit, so friends and alert history are loaded once per entry into composition,
        // not on every recomposition.
        friendsViewModel.onEvent(FriendsEvent.LoadFriends)
        bannerViewModel.loadHistory() // Load alert history
    }

    // Card arrangement values
    val cardArrangement = LocalCardArrangement.current

    // State of the horizontal tile row
    val lazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
    val density = androidx.compose.ui.platform.LocalDensity.current

    // Adaptive frame size based on window size
    val windowSizeClass = calculateWindowSizeClass(LocalContext.current as android.app.Activity)
    // The context is cast to Activity, so the screen must be hosted with an Activity as its
    // context. Compact and any unlisted class use the arrangement's frame size; Medium and
    // Expanded use fixed widths of 140 and 160 dp.
    val frameSize: Dp = when (windowSizeClass.widthSizeClass) {
        WindowWidthSizeClass.Compact -> cardArrangement.frameSize
        WindowWidthSizeClass.Medium -> 140.dp
        WindowWidthSizeClass.Expanded -> 160.dp
        else -> cardArrangement.frameSize
    }

    // DwellClickBox state for Monster Mode (auto-step scanning)
    // box1 = contact tile (index 0), box2 = mic tile (index 1), box3+ = other friends (indices 2+)
    // Start with scanning enabled in autoFocus mode for hands-free visual scanning
    var monsterModeDwellState by remember { 
        // Held with plain remember, not saved, so focus and progress start over after a
        // configuration change; the engine callback writes it and every DwellClickBox in the row
        // reads it.
        mutableStateOf(
            DwellClickState(
                autoFocus = true, // Enable auto-step scanning
                dwellEnabled = true
            )
        ) 
    }

    // Helper function to determine which item is focused based on progress
    fun determineFocusedBoxIdFromProgress(progress: Float): Int {
        // Progress cycles 0.0 -> 1.0 for each item
        val numItems = currentItems.size.toFloat()
        // With zero or one item there is nothing to cycle through, so the contact box is reported.
        if (numItems <= 1f) return MONSTER_MODE_CONTACT_BOX_ID

        // Scale progress to cycle through items
        val scaledProgress = (progress * numItems) % numItems
        // Example with four items: progress 0.6 scales to 2.4, index 2, the friends box; 0.9
        // scales to 3.6, index 3, which falls to the contact box; 1.0 gives 4 mod 4 = 0, back to
        // the contact box.
        val itemIndex = scaledProgress.toInt()

        // Only three box ids come out of this mapping, so with more than three items every index
        // from 3 upward reports the contact box.
        return when (itemIndex) {
            0 -> MONSTER_MODE_CONTACT_BOX_ID // First item (contact)
            1 -> MONSTER_MODE_MIC_BOX_ID     // Second item (mic)
            2 -> MONSTER_MODE_FRIENDS_BOX_ID // Third item (friends)
            else -> MONSTER_MODE_CONTACT_BOX_ID
        }
    }
    
    // Setup callback for Monster Mode dwell box
    DisposableEffect(Unit) {
        // Focus goes to the single shared Monster Mode box id; the engine reports progress for
        // that id and the callback maps it onto a tile.
        DwellClickEngine.setCurrentFocusedBox(MONSTER_MODE_BOX_ID)
        onDwellBoxFocused(MONSTER_MODE_BOX_ID)
        val callback = object : DwellCallback {
            override fun onDwellProgress(progress: Float, boxId: Int) {
                // Events are ignored unless the engine is in Monster Mode and reports the shared
                // box, so progress for any other box leaves this screen's state alone.
                if (DwellClickEngine.isInMonsterMode() && boxId == MONSTER_MODE_BOX_ID) {
                    val previousState = monsterModeDwellState
                    // Read before the state is replaced, so it tells whether this call brings the
                    // first nonzero progress after a reset.
                    val wasProgressZero = previousState.dwellProgress == 0f
                    val focusedBoxId = determineFocusedBoxIdFromProgress(progress)
                    
                    val newState = previousState.copy(
                        dwellProgress = progress,
                        focusedBoxId = focusedBoxId,
                        enabled = true,
                        dwellEnabled = true,
                        autoFocus = true
                    )
                    
                    // Only update if something actually changed
                    if (previousState != newState) {
                        // The copy is compared by value with the previous state; skipping
                        // identical writes spares every tile that reads this state a
                        // recomposition.
                        monsterModeDwellState = newState
                    }
                    
                    // Update ViewModel: reset progress when dwell just started, else forward it
                    if (progress > 0f && wasProgressZero) {
                        // Example: progress 0, then 0.1, then 0.2 sends (true, 0) at 0.1 and
                        // (true, 0.2) at 0.2; a progress of 0 sends nothing here, so the view
                        // model keeps its last value until onDwellChanged clears it.
                        viewModel.updateDwellState(true, 0f)
                    } else if (progress > 0f) {
                        viewModel.updateDwellState(true, progress)
                    }
                }
            }

            override fun onDwellChanged(isActive: Boolean, boxId: Int) {
                if (DwellClickEngine.isInMonsterMode() && boxId == MONSTER_MODE_BOX_ID) {
                    // On activation the focus is recomputed from the stored progress; on
                    // deactivation focus becomes null and progress 0, so the tiles see no focused
                    // box.
                    val focusedBoxId = if (isActive) {
                        determineFocusedBoxIdFromProgress(monsterModeDwellState.dwellProgress)
                    } else null
                    
                    monsterModeDwellState = monsterModeDwellState.copy(
                        enabled = isActive,
                        dwellProgress = if (isActive) monsterModeDwellState.dwellProgress else 0f,
                        focusedBoxId = focusedBoxId
                    )
                    if (isActive && focusedBoxId != null) {
                        // The parent focus hook hears about the mapped tile only on activation;
                        // nothing here passes null on deactivation, which happens only in
                        // onDispose.
                        onDwellBoxFocused(focusedBoxId)
                    }
                    
                    // Clear dwell in ViewModel when deactivated
                    if (!isActive) {
                        // Sending 0 also lets the reset effect above clear any pending dwell
                        // target.
                        viewModel.updateDwellState(false, 0f)
                    }
                }
            }
        }
        
        DwellClickEngine.registerCallback(callback)
        DwellClickEngine.updateConfig(DwellClickConfig(dwellEnabled = true, autoFocus = true))
        // items.size is the count at first composition; the LaunchedEffect on items.size below
        // keeps the engine's count current as friends load.
        DwellClickEngine.setMonsterModeState(true, items.size)

        // On leaving composition the callback is removed, Monster Mode is switched off with a
        // count of 4 and the focused box is cleared, so this screen stops receiving engine events.
        onDispose {
            DwellClickEngine.unregisterCallback(callback)
            DwellClickEngine.setMonsterModeState(false, 4)
            onDwellBoxFocused(null)
        }
    }
    
    // Update box state when items change
    LaunchedEffect(items.size) {
        // Example: four items give boxCount 4 and activeBoxIds [contact id, mic id, 2, 3]; the raw
        // indices 2 and 3 match the box id that friend tiles past index 0 use in the row.
        monsterModeDwellState = monsterModeDwellState.copy(
            boxCount = items.size,
            activeBoxIds = listOf(MONSTER_MODE_CONTACT_BOX_ID, MONSTER_MODE_MIC_BOX_ID) + 
                (2 until items.size).toList()
        )
        DwellClickEngine.setMonsterModeState(true, items.size)
    }

    // Background gradient
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                androidx.compose.ui.graphics.Brush.verticalGradient(
                    colors = listOf(
                        Color.Black, // Top: always black
                        Color.Black, // Bottom: black
                    )
                )
            ),
    ) {
        // Children stack top to bottom: alert banner, assistant identity, tile row. The loader
        // drawn after this column lies on top of it in the outer Box and shows only while the
        // friends state is a FriendsState with isLoading true.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(bottom = 8.dp) // Bottom padding for dock and identity
        ) {
            // Alert Banner (Monster Mode - compact and visible)
            co.lordanex.meli.feature.alert.presentation.components.MonsterModeAlertBanner(
                state = alertState,
                onEvent = bannerViewModel::onEvent,
                onAlertClicked = onAlertClicked,
                modifier = Modifier.fillMaxWidth()
            )

            // aiAmplitude is fixed at 0, so userAmplitude and the connection state are the only
            // live inputs passed to the identity.
            AnimatedBotIdentity(
                connectionState = connectionState,
                userAmplitude = userAmplitude,
                aiAmplitude = 0f, // AI amplitude not exposed to UI
                onNavigateToDM = { onNavigateToDM("") }, // Navigate to AI chat when tapping banner
                modifier = Modifier.padding(bottom = 8.dp)
            )
            // LazyRow for horizontal scrolling when content overflows
            androidx.compose.foundation.lazy.LazyRow(
                state = lazyListState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = cardArrangement.spacing),
                horizontalArrangement = Arrangement.spacedBy(cardArrangement.spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Keys must be unique and keep tile identity across reorders; contacts use their
                // id. The marker string hits the MIC_INDEX branch, where the Int cast yields null,
                // so its key is mic_index_default. A null top contact falls to the last branch,
                // where Kotlin's nullable hashCode gives 0, so its key is "0", and the body draws
                // nothing for it.
                itemsIndexed(
                    items = items,
                    key = { _, item ->
                        when (item) {
                            is ContactPerson -> item.id
                            "MIC_INDEX" -> "mic_index_${(item as? Int) ?: "default"}"
                            is String -> item // In case mic index is a String
                            is Int -> "index_$item" // For integer indices
                            else -> item.hashCode().toString() // Fallback for any other type
                        }
                    }
                ) { index, item ->
                    when (item) {
                        is ContactPerson -> {
                            // Index 0 gets the contact box id and later friends use their list
                            // index as box id, matching activeBoxIds; a long dwell and a direct
                            // click both open the DM with the contact's id.
                            val isAlreadyOpen = true
                            val isOnline = item.status == ContactStatus.CALL || item.status == ContactStatus.MESSAGE
                            val isEnabled = true
                        
                            // DwellClickBox for contact tile (box1)
                            DwellClickBox(
                                dwellState = monsterModeDwellState,
                                boxId = if (index == 0) MONSTER_MODE_CONTACT_BOX_ID else index,
                                enabledValue = DwellActivationSpec(
                                    actionName = item.name,
                                    actionType = DwellActionType.NAVIGATION,
                                    dwellKey = item.id
                                ),
                                longDwellAction = {
                                    onNavigateToDM(item.id)
                                },
                                palette = DwellVisualPalette(
                                    focusBorderColor = Color(0xFF2196F3), // Blue for contacts
                                    focusGlowColor = Color(0xFF2196F3).copy(alpha = 0.25f),
                                    progressBarColor = Color(0xFF2196F3),
                                    backgroundTint = Color.Transparent
                                ),
                                modifier = Modifier.width(frameSize),
                                content = {
                                    MonsterContactTile(
                                        selectedContact = item,
                                        isConnected = connectionState is ConnectionState.Connected,
                                        onClick = { onNavigateToDM(item.id) }, // Direct click navigation
                                        dwellEnabled = true, // Always use dwell activation
                                        modifier = Modifier.fillMaxHeight(0.85f)
                                    )
                                }
                            )
                        }
                    "MIC_INDEX" -> {
                        // DwellClickBox for microphone tile (box2)
                        DwellClickBox(
                            dwellState = monsterModeDwellState,
                            boxId = MONSTER_MODE_MIC_BOX_ID,
                            enabledValue = DwellActivationSpec(
                                actionName = "MicrÃ³fono",
                                actionType = DwellActionType.TOGGLE,
                                dwellKey = "mic_toggle"
                            ),
                            longDwellAction = {
                                viewModel.toggleMic()
                            },
                            palette = DwellVisualPalette(
                                focusBorderColor = Color(0xFF9C27B0), // Purple for mic
                                focusGlowColor = Color(0xFF9C27B0).copy(alpha = 0.25f),
                                progressBarColor = Color(0xFF9C27B0),
                                backgroundTint = Color.Transparent
                            ),
                            modifier = Modifier.width(frameSize),
                            content = {
                                MonsterMicTile(
                                    isMicEnabled = connectionState is ConnectionState.Connected,
                                    isUserTalking = connectionState is ConnectionState.Connected && userAmplitude > 0.01f,
                                    isConnected = connectionState is ConnectionState.Connected,
                                    onToggleMic = { viewModel.toggleMic() },
                                    dwellEnabled = true, // Always use dwell activation
                                    modifier = Modifier.fillMaxHeight(0.85f)
                                )
                            }
                        )
                    }
                    is String -> {}
                    is Int -> {}
                    }
                }
            }
        }

        // Loading Overlay
        co.lordanex.meli.core.ui_2.components.MeliLoader(
            isLoading = (friendsViewState as? FriendsState)?.isLoading == true,
            modifier = Modifier.padding(bottom = 32.dp)
        )
    }
}

/**
 * Draws one contact tile: a large-shaped surface with the contact name centered in at most two
 * lines, cut with an ellipsis. The whole surface is the click and dwell target through
 * accessibleInteraction, which gets the dwell key monster_contact when dwell is enabled and no key
 * otherwise.
 */
@Composable
private fun MonsterContactTile(
    selectedContact: ContactPerson,
    isConnected: Boolean,
    onClick: () -> Unit,
    dwellEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    Surface(
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        modifier = modifier
            .fillMaxSize()
            .accessibleInteraction(
                kind = InteractionKind.Navigation,
                dwellKey = if (dwellEnabled) "monster_contact" else null,
                shape = MaterialTheme.shapes.large,
                onClick = onClick
            )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = selectedContact.name,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Draws the microphone toggle tile: the connection and mic flags pick the background, content
 * color, icon and a single label string, and animated level bars appear only while the user talks
 * on a connected, enabled mic. In the row, the caller passes the connection state as isMicEnabled
 * and counts the user as talking when the amplitude is above 0.01.
 */
@Composable
private fun MonsterMicTile(
    isMicEnabled: Boolean,
    isUserTalking: Boolean,
    isConnected: Boolean,
    onToggleMic: () -> Unit,
    dwellEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    val infiniteTransition = rememberInfiniteTransition()
    // Runs from 0.3 to 1 over 800 ms and back, fading the level bars; it shares one transition
    // with the bar heights below.
    val pulseAlpha by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(800, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // Example: the icon grows from 48 dp to 60 dp over 200 ms while the user talks with the mic
    // enabled, and shrinks back when either stops.
    val micScale by animateFloatAsState(
        targetValue = if (isUserTalking && isMicEnabled) 1.25f else 1.0f,
        animationSpec = tween(200)
    )

    // The first match wins: disconnection is checked before mic state, so a disconnected tile uses
    // the first gray pair whatever isMicEnabled says.
    val backgroundBrush = when {
        !isConnected -> Brush.linearGradient(listOf(Color(0xFF9E9E9E), Color(0xFF757575)))
        !isMicEnabled -> Brush.linearGradient(listOf(Color(0xFF9E9E9E), Color(0xFF616161)))
        else -> Brush.linearGradient(listOf(MicActiveGradientStart, MicActiveGradientMiddle, MicActiveGradientEnd))
    }

    // Example: connected with the mic off gives fully opaque white; disconnected gives white at
    // 0.6 alpha.
    val contentColor = if (isConnected && isMicEnabled) {
        AppTheme.colors.onPrimary
    } else {
        Color.White.copy(alpha = if (isConnected) 1.0f else 0.6f)
    }

    // One string serves as accessibility label, state description, icon description and visible
    // text, so the "on" wording appears only when connected with the mic enabled.
    val label = if (isConnected && isMicEnabled) {
        stringResource(Res.string.accessibility_mic_on)
    } else {
        stringResource(Res.string.accessibility_mic_off)
    }

    // Interactive only while connected; toggleAction announces ToggleOff when the mic is enabled
    // and ToggleOn otherwise, and a tap calls onToggleMic.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(MaterialTheme.shapes.large)
            .background(backgroundBrush)
            .accessibleInteraction(
                kind = InteractionKind.Toggle,
                enabled = isConnected,
                label = label,
                dwellKey = if (dwellEnabled) "monster_mic" else null,
                toggleAction = if (isMicEnabled) ToggleAction.ToggleOff else ToggleAction.ToggleOn,
                stateDescription = label,
                shape = MaterialTheme.shapes.large,
                onClick = onToggleMic
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(
                    if (isConnected && isMicEnabled) Res.drawable.ic_mic_on else Res.drawable.ic_mic_off
                ),
                contentDescription = label,
                modifier = Modifier.size(48.dp * micScale),
                tint = contentColor
            )

            if (isUserTalking && isMicEnabled && isConnected) {
                Spacer(modifier = Modifier.height(8.dp))
                // Pulsing level bars while the user is talking
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Seven 4 dp bars with six 3 dp gaps make a row 46 dp wide; bar i grows from 4
                    // to 16 dp over 600 + 100·i ms, so bar 0 takes 600 ms and bar 6 takes 1200 ms,
                    // which keeps the bars out of step.
                    repeat(7) { index ->
                        val barHeight by infiniteTransition.animateFloat(
                            initialValue = 4f,
                            targetValue = 16f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(600 + index * 100, easing = LinearEasing),
                                repeatMode = RepeatMode.Restart
                            )
                        )
                        Box(
                            modifier = Modifier
                                .width(4.dp)
                                .height(barHeight.dp)
                                .background(contentColor.copy(alpha = pulseAlpha), RoundedCornerShape(2.dp))
                        )
                        // No gap after the last bar, index 6, so the row stays centered under the
                        // icon.
                        if (index < 6) {
                            Spacer(modifier = Modifier.width(3.dp))
                        }
                    }
                }
            } else {
                // A fixed 12 dp gap takes the place of the bar row, so the label sits below the
                // icon when no one is talking.
                Spacer(modifier = Modifier.height(12.dp))
            }

            Text(
                text = label,
                style = AppTheme.typography.labelLarge,
                color = contentColor,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
