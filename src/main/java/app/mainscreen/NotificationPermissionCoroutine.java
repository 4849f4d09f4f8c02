/*
 * Coroutine body that asks for notification permission through NotificationPermission and then
 * makes sure the controller holds a NotificationRequest. invoke builds a fresh instance and runs
 * invokeSuspend once without suspending. In the permission test, checkSelfPermission is the left
 * operand, so it runs on every API level before the version check. The request object is created
 * only while the live preview activity is not visible and only if none exists yet, so repeated
 * runs keep the first one.
 */
package app.mainscreen;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.content.ContextCompat;

import app.ui.NotificationRequest;
import app.ui.WebAppController;
import notifications.NotificationPermission;

import com.evrodex.common_method_util.CommonMethodsUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NotificationPermissionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // Copies only the host, and the value argument is not used.
        return new NotificationPermissionCoroutine(this.host, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        ((NotificationPermissionCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);


        WebAppController host = this.host;

        // On API 33 and up the request is made only when POST_NOTIFICATIONS is not granted.
        // Below 33 it is always made, since that runtime permission exists only from API
        // 33.
        if (ContextCompat.checkSelfPermission(host.getHostActivity(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationPermission.request(host);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            NotificationPermission.request(host);
        }
        // Both conditions must hold. A visible live preview or an existing request leaves
        // host.notificationRequest untouched.
        if (!CommonMethodsUtil.INSTANCE.getLivePreviewActivityVisibleState() && host.notificationRequest == null) {
            NotificationRequest notificationPermissionCallBack = new NotificationRequest();
            host.notificationRequest = notificationPermissionCallBack;
        }
        return Unit.INSTANCE;
    }

    public NotificationPermissionCoroutine(WebAppController host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    public final WebAppController host;
}
