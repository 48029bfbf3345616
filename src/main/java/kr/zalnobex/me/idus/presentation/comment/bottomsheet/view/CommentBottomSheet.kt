package kr.zalnobex.me.idus.presentation.comment.bottomsheet.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

import animation.ProductIdLambda

import app.binding2.ConstraintBinding2
import app.binding2.ListScreenBinding2
import app.model.IntentLauncher
import keyboard.KeyboardUtils
import app.observer.ActivityEventObserver
import app.observer.EventObserver2
import app.observer2.EventDispatcher2
import app.pointhistory.FactorySupplier
import androidx.core.view.WindowCompat
import factory.CommentFactories.ViewModelFactory
import callback.Callback
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import sheet.CommentDismissListener
import sheet.CommentShowListener
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet listing comments; an edit dialog with the input field opens over it at start unless
 * the arguments say otherwise.
 */
class CommentBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var modelFactory: ViewModelFactory

    lateinit var adapterFactory: CommentBottomSheetViewModel.Factory

    lateinit var binding: ListScreenBinding2

    /**
     * Lazy so the injected modelFactory, set in onAttach, is ready before the first access in
     * onCreateView.
     */
    internal val viewModel by lazy { ViewModelProvider(this, modelFactory)[CommentBottomSheetViewModel::class.java] }
    private var dialog: AlertDialog? = null
    private var peekHeight: Int? = null
    var editText: AppCompatEditText? = null

    // params
    private val titleDelegate = lazy { arguments?.getString("KEY_TITLE") }
    private val commentDelegate = lazy { arguments?.getString("KEY_COMMENT") }
    private val keyboardDelegate = lazy { arguments?.getString("KEY_IS_KEYBOARD_ON") }

    /**
     * True only when KEY_IS_KEYBOARD_ON does not parse as true and KEY_COMMENT is null or blank; a
     * prefilled comment suppresses the dialog.
     */
    private val showKeyboardOnStart = lazy {
        !keyboardDelegate.value.toBoolean() && commentDelegate.value.isNullOrBlank()
    }

    private val scrollDelegate = lazy { arguments?.getString("KEY_PRODUCT_ID") }
    private val layoutDelegate = lazy { arguments?.getString("KEY_CONTENT_ID") }
    private val replyDelegate = lazy { arguments?.getString("KEY_REPLY") }
    private val sheetDelegate = lazy { arguments?.getString("KEY_IS_FULL_SCREEN") }

    private val adapter = CommentBottomSheetAdapter()
    /**
     * Placeholder callbacks so dismiss and submit can run before a caller sets its own.
     */
    private var onDismissCallback: () -> Unit = FactorySupplier(4)
    private var onTextSubmitListener: Callback<in String, Unit> = ProductIdLambda(21)

    // region lifecycle
    override fun onAttach(context: Context) {
        // Injection must come before super.onAttach so the fields exist when the fragment restores
        // state.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Window height is read here, while the activity is attached, and kept in peekHeight.
        with(requireActivity()) { peekHeight = IntentLauncher.getWindowSize(this).height }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before onCreateDialog builds the dialog, or the theme
        // is ignored.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
            .apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                // Transparent status bar so the sheet's dim does not leave a coloured strip behind
                // it.
                window?.statusBarColor = Color.TRANSPARENT
                setOnShowListener(CommentShowListener(this@CommentBottomSheet))
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListScreenBinding2.inflate(layoutInflater)
        with(viewModel) {
            // A login requirement from the view model closes the sheet.
            loginCallback = { dismiss() }
            binding.setModel(this)
        }
        binding.recyclerList.apply {
            adapter = this@CommentBottomSheet.adapter
            // The view model's scroll listener receives list scroll events, for example to load
            // more items.
            addOnScrollListener(viewModel.updateTask)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // After returning to the screen, the keyboard reopens only if the edit dialog is still
        // showing.
        if (dialog?.isShowing == true) {
            dialog?.findViewById<EditText>(R.id.et_input_comment)?.let {
                KeyboardUtils.showKeyboard(requireContext(), it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.viewState.observe(this, ActivityEventObserver(21, this))
        viewModel.state.loadingState.observe(this, EventObserver2(20, this))
        viewModel.state.event.observe(this, EventDispatcher2(17, this))

        // Observers are registered first so the first load's state and events are not missed.
        viewModel.reload()

        // Deferred to a lifecycle coroutine so the dialog opens after the sheet's view is laid
        // out.
        lifecycleScope.launch {
            if (showKeyboardOnStart.value) showEditDialog()
        }
    }
    // endregion

    private fun showEditDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("")
        val dialogBinding = ConstraintBinding2.inflate(layoutInflater)
        dialogBinding.setViewModel(viewModel)
        editText = dialogBinding.actionBar.etInputComment
        editText?.onFocusChangeListener = viewModel.itemHandler
        // The keyboard is requested in a later coroutine step, once the dialog window exists and
        // can take focus.
        lifecycleScope.launch {
            KeyboardUtils.showKeyboard(requireContext(), dialogBinding.actionBar.etInputComment)
        }
        builder.setView(dialogBinding.root)
        builder.setCancelable(true)
        // The key listener decides how back and other keys close the dialog.
        builder.setOnKeyListener(CommentDismissListener(this@CommentBottomSheet))
        dialog = builder.show()
        // The window is only available after show(), so its layout is adjusted after showing.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // From Android R, the window is drawn edge to edge so insets such as the keyboard can
            // be handled manually.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(this, false)
            }
        }
    }
}
