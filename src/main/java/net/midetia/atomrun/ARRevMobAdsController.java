package net.midetia.atomrun;

import android.content.Intent;
import android.net.Uri;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.fullscreen.RevMobFullscreen;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Класс-синглтон. Один экземпляр класса на всё приложение. Инициализируется при запуске Activity.
 * Контролирует взаимодействие между native-методами и предзагрузкой рекламы с помощью API RevMob.
 */

public class ARRevMobAdsController {
	private static ARRevMobAdsController instance = null;
	
	/**
	 * Класс RevMobFullscreen не поддерживает повторное использование, поэтому буфер рекламных баннеров
	 * представляет из себя HashSet предзагруженных баннеров, которые можно сразу показать на экране
	 */
	private final HashSet<Fullscreen> fullscreens = new HashSet<Fullscreen>();
	/**
	 * Number of fullscreens kept preloaded; every refill tops the set up to this size.
	 */
	private static int BUFSIZ = 3; // кол-во предзагруженных фуллскринов
	
	/**
	 * Множество числовых тэгов открытых фулскринов для удобного закрытия соответствующих баннеров из C++.
	 */
	private final HashSet<Short> tokens = new HashSet<Short>();
	
	private RevMob session;
	private boolean adsVisible = false;
	
	/**
	 * Activity, в которой показываются баннеры.
	 */
	public ARActivity activity;
	
	public ARRevMobAdsController(ARActivity activity, boolean adsVisible) {
		// Only one live controller is allowed. All static entry points go through instance, so it
		// must be set before C++ calls in.
		if (instance != null && !instance.activity.isDestroyed()) throw new RuntimeException();
		instance = this;
		this.adsVisible = adsVisible;
		this.activity = activity;
		
		// With ads enabled, this starts loading BUFSIZ fullscreens in the background. With ads
		// off, nothing is loaded.
		if (adsVisible) getRevMobFullscreens(null, BUFSIZ);
	}
	
	public static void openURL(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		instance.activity.startActivity(i);
	}
 
	public static boolean isAdsVisible() {
		return instance != null && instance.adsVisible;
	}
	
	/**
	 * Нативная функция (C++), сообщающая о закрытии рекламного баннера.
	 * 
	 * @param token числовой токен баннера
	 */
	public native static void closeFullscreen(short token);
	/**
	 * The token is freed before the native call, so openFullscreen may hand out the same value
	 * again afterwards.
	 */
	public static void removeTokenThenCloseFullscreen(Short token) {
		instance.tokens.remove(token);
		closeFullscreen(token);
	}
	
	/**
	 * Функция, которую можно вызвать из C++. Она грузит баннер и показывает его на экране. Если это
	 * не удаётся, то она сразу закрывает баннер.
	 * 
	 * @return числовой токен нового созданного баннера
	 */
	public static short openFullscreen() {
		Short s = null;
		while (s == null) {
			// Math.random() * 32767 is truncated to 0..32766; for example, 0.5 gives 16383. Zero
			// and tokens already in use are rejected and redrawn, so every open fullscreen has a
			// distinct token in 1..32766.
			s = (short)(Math.random() * Short.MAX_VALUE);
			if (instance.tokens.contains(s) || s == 0) s = null;
			else instance.tokens.add(s);
		}
		final Short token = s;
		
		if (instance == null) removeTokenThenCloseFullscreen(token);
		else instance.getNextRevMobFullscreen(new Callback<Fullscreen>() {
			public void onSuccess(Fullscreen result) {result.show(token);}
			public void onFailure(Throwable t) {removeTokenThenCloseFullscreen(token);}
		});
		
		// The token is returned before any ad appears. closeFullscreen(token) arrives later, on
		// dismiss, click or load failure.
		return token;
	}
	
	public static interface Callback<T> {
		public void onSuccess(T result);
		public void onFailure(Throwable t);
	}

	/**
	 * Генерирует следующий готовый к моментальному отображению рекламных баннер и после успешной
	 * генерации обновляет буфер предзагруженных баннеров в фоновом режиме
	 */
	public void getNextRevMobFullscreen(final Callback<Fullscreen> callback) {
		// Asking for a set of size 1 uses a buffered fullscreen if there is one, and loads a
		// single one otherwise. The chosen one is removed from the set before it is shown, so it
		// is never handed out twice. Then the buffer refills to BUFSIZ.
		getRevMobFullscreens(new Callback<HashSet<Fullscreen>>() {
			public void onSuccess(HashSet<Fullscreen> result) {
				Iterator<Fullscreen> iterator = result.iterator();
				Fullscreen fullscreen = iterator.next();
				iterator.remove();
				callback.onSuccess(fullscreen);
				getRevMobFullscreens(null, BUFSIZ);
			}
			public void onFailure(Throwable t) {callback.onFailure(t);}
		}, 1);
	}
	
	/**
	 * Дополняет HashSet предзагруженных баннеров до заданного количества, асинхронно добавляя их
	 * по очереди
	 * 
	 * @param callback коллбэк, который будет вызван с полученным результатом
	 * @param size кол-во баннеров, до которого будет заполняться HashSet
	 */
	public void getRevMobFullscreens(final Callback<HashSet<Fullscreen>> callback, final int size) {
		// Each success adds one fullscreen and checks the size again, so loads run one after
		// another, not in parallel. For example, with 1 buffered and size 3, two loads follow in
		// sequence. A failure stops the fill and is reported only when callback is non-null.
		if (fullscreens.size() < size)
			getRevMobFullscreen(new Callback<Fullscreen>() {
				public void onSuccess(Fullscreen result) {
					fullscreens.add(result);
					getRevMobFullscreens(callback, size);
				}

				public void onFailure(Throwable t) {
					if (callback != null) callback.onFailure(t);
				}
			});
		else if (callback != null) callback.onSuccess(fullscreens);
	}
	
	
	/**
	 * Класс-обёртка баннера, добавлен, чтобы элементы типа Fullscreen могли хранить личную информацию.
	 * Например, тэг баннера и вспомогательный слушатель.
	 */
	private class Fullscreen extends RevMobFullscreen {
		public Fullscreen(RevMobAdsListener listener) {
			super(ARRevMobAdsController.this.activity, listener);
		}
		
		/**
		 * Set only by show(t). The listener reads it when the ad is dismissed or clicked.
		 */
		public Short token;
		public final RevMobAdsListener listener = new ARRevMobAdsListenerAdapter("openFullscreen") {
			@Override // баннер был закрыт
			public void onRevMobAdDismiss() {
				super.onRevMobAdDismiss();
				removeTokenThenCloseFullscreen(token);
			}
			@Override // пользователь кликнул баннер
			public void onRevMobAdClicked() {
				super.onRevMobAdClicked();
				removeTokenThenCloseFullscreen(token);
			}
		};
		
		/**
		 * Функция, отображающая предзагруженный баннера на экране устройства
		 * @param t тэг предзагруженного баннера
		 */
		public void show(short t) {
			token = t;
			show();
		}
	}

	/**
	 * Генерирует экземпляр нового рекламного баннера в фоновом режиме. Если его не удаётся сгенерировать,
	 * то вызывается соответствующий коллбэк. При необходимости сначала стартует RevMob-сессию; если её
	 * не удаётся стартовать, будет вызван соответствующий коллбэк с ошибкой.
	 * 
	 * @param callback коллбэк, который будет вызван, когда баннер будет сгенерирован
	 */
	
	
	public void getRevMobFullscreen(final Callback<Fullscreen> callback) {
		getRevMob(new Callback<RevMob>() {
			private Fullscreen fullscreen = null;
			
			public void onSuccess(RevMob session) {
				// This load listener reports receive or failure to the callback. It forwards
				// dismiss and click to fullscreen.listener, which frees the token and notifies
				// C++.
				fullscreen = new Fullscreen(new ARRevMobAdsListenerAdapter("RevMobFullscreen.CTOR") {
					@Override // наш баннер уже предзагружен!
					public void onRevMobAdReceived() {
						super.onRevMobAdReceived();
						callback.onSuccess(fullscreen);
					}
					
					@Override
					public void onRevMobAdNotReceived(String error) {
						super.onRevMobAdNotReceived(error);
						callback.onFailure(new RuntimeException(error));
					}
					
					@Override // делегируем события слушателю фулскрина, если он инициализирован
					public void onRevMobAdDismiss() {
						super.onRevMobAdDismiss();
						if (fullscreen != null && fullscreen.listener != null) fullscreen.listener.onRevMobAdDismiss();
					}
					@Override
					public void onRevMobAdClicked() {
						super.onRevMobAdClicked();
						if (fullscreen != null && fullscreen.listener != null) fullscreen.listener.onRevMobAdClicked();
					}
				});
				fullscreen.load();
			}
			
			// RevMob-сессия не стартована
			public void onFailure(Throwable t) {
				callback.onFailure(t);
			}
		});
	}
	
	/**
	 * Запускает RevMob-сессию. Возвращает сгенерированный RevMob объект или ошибку. Все дальнейшие вызовы
	 * getRevMob возвращают один и тот же объект.
	 * 
	 * @param callback коллбэк, который будет вызван, когда сессия будет стартована
	 */
	
	public void getRevMob(final Callback<RevMob> callback) {
		// session holds the return value of startWithListener. Later calls therefore succeed at
		// once, even before the start event has arrived.
		if (session != null) callback.onSuccess(session);
		else session = RevMob.startWithListener(activity, new ARRevMobAdsListenerAdapter("RevMob.startWithListener") {
			@Override
			public void onRevMobSessionNotStarted(String error) {
				super.onRevMobSessionNotStarted(error);
				callback.onFailure(new RuntimeException(error));
			}
			
			@Override
			public void onRevMobSessionIsStarted() {
				super.onRevMobSessionIsStarted();
				callback.onSuccess(session);
			}
		});
	}
}
