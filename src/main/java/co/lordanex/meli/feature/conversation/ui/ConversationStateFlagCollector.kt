package co.lordanex.meli.feature.conversation.ui
