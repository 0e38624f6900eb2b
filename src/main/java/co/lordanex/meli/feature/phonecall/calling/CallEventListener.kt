package co.lordanex.meli.feature.phonecall.calling

/**
 * Listener for call events.
 */
interface CallEventListener {
        /**
         * Called when the call starts.
         */
        fun onStart()

        /**
         * Called when the call ends.
         */
        fun onEnd()
    }
