package kr.zalnobex.me.idus.presentation.common.compose.component

import androidx.compose.foundation.ImageKt
import db.VoidResult
import draw.ClipModifiers
import recompose.ChangedFlags
import functions.QuadFunction
import kotlin.jvm.internal.Lambda
import lambda.ComposableLambdas
import resource.PainterLoader
import scale.ImageScale
import shape.ShapeFactory

/**
 * Each parameter owns a three-bit slot in changed and dirty, from imageUrl at 0xe up to
 * contentDescription at 0x70000. Bit 0 is set only by the restart block below.
 */
fun showCircleShapeImage(
    imageUrl: String,
    modifier: androidx.compose.ui.b_2?,
    contentScale: ImageScale?,
    loadingImage: Int,
    errorImage: Int,
    contentDescription: String?,
    composer: androidx.compose.runtime.b_2,
    changed: Int
) {
    val restartComposer = composer.p(-247954834)
    var dirty: Int
    // A slot the caller left at zero is filled here with 4 or 2, depending on restartComposer.I. A
    // nonzero slot is kept as passed.
    if (changed and 0xe == 0) {
        dirty = (if (restartComposer.I(imageUrl)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (restartComposer.I(modifier)) 32 else 16)
    }
    // 0x180 is 3 shl 7, written into the contentScale slot without a check. 0x580 also puts 2 shl
    // 9 into the loadingImage slot.
    var dirtyWithDefaults = dirty or 0x180
    if (changed and 0x1c00 == 0) {
        dirtyWithDefaults = dirty or 0x580
    }
    // 0x2000 is 2 shl 12 for errorImage and 0x30000 is 3 shl 15 for contentDescription, so neither
    // slot is compared by value.
    val dirtyAll = 0x30000 or (if (0xe000 and changed == 0) dirtyWithDefaults or 0x2000 else dirtyWithDefaults)
    var loadingRes = loadingImage
    var errorRes = errorImage
    val scale: ImageScale?
    val description: String?
    // Skips the body when nothing changed since the last composition.
    if (0x5b6db and dirtyAll == 74898 && restartComposer.t()) {
        restartComposer.x()
        scale = contentScale
        description = contentDescription
    } else {
        restartComposer.p0()
        val dirtyDefaults: Int
        // Bit 0 comes from the restart block. With it set, the passed scale and description are
        // kept rather than reset.
        if (changed and 1 != 0 && !restartComposer.a0()) {
            restartComposer.x()
            // Clearing bits 10 to 15 empties the loadingImage and errorImage slots, so
            // painterFlags in both placeholders comes out 0.
            dirtyDefaults = dirtyAll and 0xfc00.inv()
            scale = contentScale
            description = contentDescription
        } else {
            dirtyDefaults = dirtyAll and 0xfc00.inv()
            scale = ImageScale.Defaults.standard
            loadingRes = 2131232214
            errorRes = 2131232214
            description = null
        }
        restartComposer.U()
        val loading = loadingRes
        val error = errorRes
        // imageUrl stays at 0xe and contentDescription moves from bits 16-18 to 0x70, so 0x10000
        // becomes 0x10. contentScale moves from bits 7-9 to 0x70 of the second word.
        coil.compose.c_2.a(
            imageUrl, description, ClipModifiers.clip(modifier, ShapeFactory.circle),
            ComposableLambdas.create(restartComposer, -1443116683, object : Lambda<Any?>(4), QuadFunction {
                override fun invoke(scope: Any?, state: Any?, composerArg: Any?, changedArg: Any?): Any? {
                    val placeholderComposer = composerArg as androidx.compose.runtime.b_2
                    // Mask 0x281 covers bits 0, 7 and 9. Only bit 7 on its own (128) lets the
                    // placeholder be skipped.
                    if ((changedArg as Number).toInt() and 0x281 == 128 && placeholderComposer.t()) {
                        placeholderComposer.x()
                    } else {
                        val painterFlags = (dirtyDefaults shr 9) and 0xe
                        ImageKt.a(PainterLoader.load(loading, placeholderComposer, painterFlags), "loading placeholder", null, null, null, 0.0f, null, placeholderComposer, 56, 124)
                    }
                    return VoidResult.INSTANCE
                }
            }),
            ComposableLambdas.create(restartComposer, 903113771, object : Lambda<Any?>(4), QuadFunction {
                override fun invoke(scope: Any?, state: Any?, composerArg: Any?, changedArg: Any?): Any? {
                    val placeholderComposer = composerArg as androidx.compose.runtime.b_2
                    if ((changedArg as Number).toInt() and 0x281 == 128 && placeholderComposer.t()) {
                        placeholderComposer.x()
                    } else {
                        val painterFlags = (dirtyDefaults shr 12) and 0xe
                        ImageKt.a(PainterLoader.load(error, placeholderComposer, painterFlags), "error placeholder", null, null, null, 0.0f, null, placeholderComposer, 56, 124)
                    }
                    return VoidResult.INSTANCE
                }
            }),
            scale, restartComposer,
            0x186000 or (dirtyDefaults and 0xe) or ((dirtyDefaults shr 12) and 0x70), (dirtyDefaults shr 3) and 0x70
        )
    }
    val scope = restartComposer.V()
    if (scope != null) {
        val restartLoading = loadingRes
        val restartError = errorRes
        // Captures scale and description after the reset above, so a restart reuses them. Passing
        // changed or 1 sends it down the bit-0 branch.
        scope.block = object : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val restart = composerArg as androidx.compose.runtime.b_2
                val updated = ChangedFlags.update(changed or 1)
                showCircleShapeImage(imageUrl, modifier, scale, restartLoading, restartError, description, restart, updated)
                return VoidResult.INSTANCE
            }
        }
    }
}

/**
 * Slots are imageUrl 0xe, cornerRadius 0x70, modifier 0x380, contentScale 0x1c00, loadingImage
 * 0xe000, errorImage 0x70000 and contentDescription 0x380000. In defaults, 8 marks contentScale as
 * omitted and 0x40 marks contentDescription.
 */
fun showCornerShapeImage(
    imageUrl: String,
    cornerRadius: Float,
    modifier: androidx.compose.ui.b_2?,
    contentScale: ImageScale?,
    loadingImage: Int,
    errorImage: Int,
    contentDescription: String?,
    composer: androidx.compose.runtime.b_2,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val restartComposer = composer.p(1177380265)
    if (changed and 0xe == 0) {
        dirty = (if (restartComposer.I(imageUrl)) 4 else 2) or changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (restartComposer.h(cornerRadius)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or (if (restartComposer.I(modifier)) 256 else 128)
    }
    val scaleDefault = defaults and 8
    var scale: ImageScale?
    if (scaleDefault != 0) {
        // An omitted contentScale gets 3 shl 10 in its slot, so it is never compared by value.
        dirty = dirty or 0xc00
        scale = contentScale
    } else if (changed and 0x1c00 == 0) {
        scale = contentScale
        dirty = dirty or (if (restartComposer.I(contentScale)) 2048 else 1024)
    } else {
        scale = contentScale
    }
    if (0xe000 and changed == 0) {
        dirty = dirty or 0x2000
    }
    if (0x70000 and changed == 0) {
        dirty = dirty or 0x10000
    }
    val descriptionDefault = defaults and 0x40
    var description: String?
    if (descriptionDefault != 0) {
        // An omitted contentDescription is handled the same way, since 0x180000 is 3 shl 19.
        dirty = dirty or 0x180000
        description = contentDescription
    } else if (0x380000 and changed == 0) {
        description = contentDescription
        dirty = dirty or (if (restartComposer.I(contentDescription)) 1048576 else 524288)
    } else {
        description = contentDescription
    }
    var loadingRes = loadingImage
    var errorRes = errorImage
    // Skips the body when nothing changed since the last composition.
    if (0x2db6db and dirty == 599186 && restartComposer.t()) {
        restartComposer.x()
    } else {
        restartComposer.p0()
        val dirtyDefaults: Int
        if (changed and 1 != 0 && !restartComposer.a0()) {
            restartComposer.x()
            // Bits 13 to 18 hold the loadingImage and errorImage slots. Once cleared, both
            // placeholder shifts yield painter flags of 0.
            dirtyDefaults = dirty and 0x7e000.inv()
        } else {
            // contentScale falls back to the standard scale only when bit 3 of defaults is set.
            if (scaleDefault != 0) {
                scale = ImageScale.Defaults.standard
            }
            dirtyDefaults = dirty and 0x7e000.inv()
            if (descriptionDefault != 0) {
                errorRes = 2131232214
                loadingRes = 2131232214
                description = null
            } else {
                errorRes = 2131232214
                loadingRes = 2131232214
            }
        }
        restartComposer.U()
        val loading = loadingRes
        val flags = dirtyDefaults
        val error = errorRes
        val loadingPlaceholder = object : Lambda<Any?>(4), QuadFunction {
            override fun invoke(scope: Any?, state: Any?, composerArg: Any?, changedArg: Any?): Any? {
                val placeholderComposer = composerArg as androidx.compose.runtime.b_2
                if ((changedArg as Number).toInt() and 0x281 == 128 && placeholderComposer.t()) {
                    placeholderComposer.x()
                } else {
                    val painterFlags = (flags shr 12) and 0xe
                    ImageKt.a(PainterLoader.load(loading, placeholderComposer, painterFlags), "loading placeholder", null, null, null, 0.0f, null, placeholderComposer, 56, 124)
                }
                return VoidResult.INSTANCE
            }
        }
        val errorPlaceholder = object : Lambda<Any?>(4), QuadFunction {
            override fun invoke(scope: Any?, state: Any?, composerArg: Any?, changedArg: Any?): Any? {
                val placeholderComposer = composerArg as androidx.compose.runtime.b_2
                if ((changedArg as Number).toInt() and 0x281 == 128 && placeholderComposer.t()) {
                    placeholderComposer.x()
                } else {
                    val painterFlags = (flags shr 15) and 0xe
                    ImageKt.a(PainterLoader.load(error, placeholderComposer, painterFlags), "error placeholder", null, null, null, 0.0f, null, placeholderComposer, 56, 124)
                }
                return VoidResult.INSTANCE
            }
        }
        // imageUrl stays at 0xe and contentDescription moves from bits 19-21 to 0x70. contentScale
        // moves from bits 10-12 to 0x70 of the second word.
        coil.compose.c_2.a(
            imageUrl, description, ClipModifiers.clip(modifier, ShapeFactory.rounded(cornerRadius)),
            ComposableLambdas.create(restartComposer, 1389620546, loadingPlaceholder),
            ComposableLambdas.create(restartComposer, 1643300556, errorPlaceholder), scale, restartComposer,
            0x186000 or (dirtyDefaults and 0xe) or ((dirtyDefaults shr 15) and 0x70), (dirtyDefaults shr 6) and 0x70
        )
    }
    val scope = restartComposer.V()
    if (scope != null) {
        val restartScale = scale
        val restartLoading = loadingRes
        val restartError = errorRes
        val restartDescription = description
        // The restart keeps the original defaults mask, so omitted arguments are resolved again on
        // the next full run.
        scope.block = object : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val restart = composerArg as androidx.compose.runtime.b_2
                val updated = ChangedFlags.update(changed or 1)
                showCornerShapeImage(imageUrl, cornerRadius, modifier, restartScale, restartLoading, restartError, restartDescription, restart, updated, defaults)
                return VoidResult.INSTANCE
            }
        }
    }
}

/**
 * Slots are imageUrl 0xe, modifier 0x70, contentScale 0x380 and contentDescription 0x1c00. In
 * defaults, 4 omits contentScale and 8 omits contentDescription.
 */
fun showDefaultImage(
    imageUrl: String,
    modifier: androidx.compose.ui.b_2?,
    contentScale: ImageScale?,
    contentDescription: String?,
    composer: androidx.compose.runtime.b_2,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val restartComposer = composer.p(-1385110344)
    if (changed and 0xe == 0) {
        dirty = (if (restartComposer.I(imageUrl)) 4 else 2) or changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (restartComposer.I(modifier)) 32 else 16)
    }
    val scaleDefault = defaults and 4
    var scale: ImageScale?
    if (scaleDefault != 0) {
        dirty = dirty or 0x180
        scale = contentScale
    } else if (changed and 0x380 == 0) {
        scale = contentScale
        dirty = dirty or (if (restartComposer.I(contentScale)) 256 else 128)
    } else {
        scale = contentScale
    }
    val descriptionDefault = defaults and 8
    var description: String?
    if (descriptionDefault != 0) {
        dirty = dirty or 0xc00
        description = contentDescription
    } else if (changed and 0x1c00 == 0) {
        description = contentDescription
        dirty = dirty or (if (restartComposer.I(contentDescription)) 2048 else 1024)
    } else {
        description = contentDescription
    }
    // Skips the body when nothing changed since the last composition.
    if (dirty and 0x16db == 1170 && restartComposer.t()) {
        restartComposer.x()
    } else {
        // Bit 0 is not tested here, so omitted arguments are reset on every run of the body,
        // restarts included.
        if (scaleDefault != 0) {
            scale = ImageScale.Defaults.standard
        }
        if (descriptionDefault != 0) {
            description = null
        }
        // contentDescription moves from bits 10-12 to 0x70 and modifier from bits 4-6 to 0x380.
        // contentScale moves from bits 7-9 to 0x380000, so a scale value of 2 (0x80) becomes
        // 0x80000.
        coil.compose.b_2.a(
            imageUrl, description, modifier, scale, restartComposer,
            (dirty and 0xe) or ((dirty shr 6) and 0x70) or ((dirty shl 3) and 0x380) or ((dirty shl 12) and 0x380000),
            4024
        )
    }
    val scope = restartComposer.V()
    if (scope != null) {
        val restartScale = scale
        val restartDescription = description
        scope.block = object : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val restart = composerArg as androidx.compose.runtime.b_2
                val updated = ChangedFlags.update(changed or 1)
                showDefaultImage(imageUrl, modifier, restartScale, restartDescription, restart, updated, defaults)
                return VoidResult.INSTANCE
            }
        }
    }
}

/**
 * Slots are imageUrl 0xe, modifier 0x70, contentScale 0x380, loadingImage 0x1c00, errorImage
 * 0xe000 and contentDescription 0x70000. In defaults, 4 omits contentScale and 0x20 omits
 * contentDescription.
 */
fun showDefaultLoadingImage(
    imageUrl: String,
    modifier: androidx.compose.ui.b_2?,
    contentScale: ImageScale?,
    loadingImage: Int,
    errorImage: Int,
    contentDescription: String?,
    composer: androidx.compose.runtime.b_2,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val restartComposer = composer.p(-640425964)
    if (changed and 0xe == 0) {
        dirty = (if (restartComposer.I(imageUrl)) 4 else 2) or changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (restartComposer.I(modifier)) 32 else 16)
    }
    val scaleDefault = defaults and 4
    var scale: ImageScale?
    if (scaleDefault != 0) {
        dirty = dirty or 0x180
        scale = contentScale
    } else if (changed and 0x380 == 0) {
        scale = contentScale
        dirty = dirty or (if (restartComposer.I(contentScale)) 256 else 128)
    } else {
        scale = contentScale
    }
    // The loadingImage and errorImage slots get a fixed 2 (0x400 and 0x2000) instead of a value
    // check.
    if (changed and 0x1c00 == 0) {
        dirty = dirty or 0x400
    }
    if (0xe000 and changed == 0) {
        dirty = dirty or 0x2000
    }
    val descriptionDefault = defaults and 0x20
    var description: String?
    if (descriptionDefault != 0) {
        dirty = dirty or 0x30000
        description = contentDescription
    } else if (0x70000 and changed == 0) {
        description = contentDescription
        dirty = dirty or (if (restartComposer.I(contentDescription)) 131072 else 65536)
    } else {
        description = contentDescription
    }
    var loadingRes = loadingImage
    var errorRes = errorImage
    // Skips the body when nothing changed since the last composition.
    if (0x5b6db and dirty == 74898 && restartComposer.t()) {
        restartComposer.x()
    } else {
        restartComposer.p0()
        val dirtyDefaults: Int
        if (changed and 1 != 0 && !restartComposer.a0()) {
            restartComposer.x()
            // Clearing bits 10 to 15 zeroes the loadingImage and errorImage slots, so both
            // placeholders load with painter flags of 0.
            dirtyDefaults = dirty and 0xfc00.inv()
        } else {
            if (scaleDefault != 0) {
                scale = ImageScale.Defaults.standard
            }
            dirtyDefaults = dirty and 0xfc00.inv()
            if (descriptionDefault != 0) {
                loadingRes = 2131232214
                errorRes = 2131232214
                description = null
            } else {
                loadingRes = 2131232214
                errorRes = 2131232214
            }
        }
        restartComposer.U()
        val loading = loadingRes
        val flags = dirtyDefaults
        val error = errorRes
        val loadingPlaceholder = object : Lambda<Any?>(4), QuadFunction {
            override fun invoke(scope: Any?, state: Any?, composerArg: Any?, changedArg: Any?): Any? {
                val placeholderComposer = composerArg as androidx.compose.runtime.b_2
                if ((changedArg as Number).toInt() and 0x281 == 128 && placeholderComposer.t()) {
                    placeholderComposer.x()
                } else {
                    val painterFlags = (flags shr 9) and 0xe
                    ImageKt.a(PainterLoader.load(loading, placeholderComposer, painterFlags), "loading placeholder", null, null, null, 0.0f, null, placeholderComposer, 56, 124)
                }
                return VoidResult.INSTANCE
            }
        }
        val errorPlaceholder = object : Lambda<Any?>(4), QuadFunction {
            override fun invoke(scope: Any?, state: Any?, composerArg: Any?, changedArg: Any?): Any? {
                val placeholderComposer = composerArg as androidx.compose.runtime.b_2
                if ((changedArg as Number).toInt() and 0x281 == 128 && placeholderComposer.t()) {
                    placeholderComposer.x()
                } else {
                    val painterFlags = (flags shr 12) and 0xe
                    ImageKt.a(PainterLoader.load(error, placeholderComposer, painterFlags), "error placeholder", null, null, null, 0.0f, null, placeholderComposer, 56, 124)
                }
                return VoidResult.INSTANCE
            }
        }
        // contentDescription moves from bits 16-18 to 0x70 and modifier from bits 4-6 to 0x380.
        // contentScale moves from bits 7-9 to 0x70 of the second word.
        coil.compose.c_2.a(
            imageUrl, description, modifier,
            ComposableLambdas.create(restartComposer, -428185683, loadingPlaceholder),
            ComposableLambdas.create(restartComposer, -174505673, errorPlaceholder), scale, restartComposer,
            0x186000 or (dirtyDefaults and 0xe) or ((dirtyDefaults shr 12) and 0x70) or ((dirtyDefaults shl 3) and 0x380),
            (dirtyDefaults shr 3) and 0x70
        )
    }
    val scope = restartComposer.V()
    if (scope != null) {
        val restartScale = scale
        val restartLoading = loadingRes
        val restartError = errorRes
        val restartDescription = description
        scope.block = object : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val restart = composerArg as androidx.compose.runtime.b_2
                val updated = ChangedFlags.update(changed or 1)
                showDefaultLoadingImage(imageUrl, modifier, restartScale, restartLoading, restartError, restartDescription, restart, updated, defaults)
                return VoidResult.INSTANCE
            }
        }
    }
}
