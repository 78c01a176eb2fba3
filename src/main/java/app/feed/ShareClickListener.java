package app.feed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public final class ShareClickListener implements View.OnClickListener
{
    public final PostAdapter adapter;
    public final int position;
    public final PostAdapter.PostViewHolder holder ;
    public ShareClickListener(PostAdapter adapter, int position, PostAdapter.PostViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        PostAdapter adapter = this.adapter;
        int position = this.position;
        PostAdapter.PostViewHolder holder = this.holder;

		{

			// The app's external folder is created on every tap, before the load check, even
			// though the shared file itself goes to the cache directory.
			File externDir = new File(
					Environment.getExternalStorageDirectory().getPath()
							+ "/Mudrie Misly/");
			if (!externDir.exists())
				externDir.mkdirs();
		}
		if (!adapter.loadedImages[position]) {
			Toast.makeText(adapter.context, "Повторите после загрузки файла", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("image/*");
		sharingIntent
				.putExtra(
						android.content.Intent.EXTRA_TEXT,
						"Скачивай приложение \"МУДРЫЕ СЛОВА\" и найди больше цитат и мудрых слов\n Ссылка на Google Play: https://play.google.com/store/apps/details?id=com.pelrolor.mudriemisly");
		// The bitmap comes from the view as drawn, not from the source file.
		Bitmap bmp = PostAdapter.captureView(holder.imageView);
		File file = new File(adapter.context.getExternalCacheDir(),
				"mudrie_misly_shared_file.jpg");
		// One fixed file name is reused, so each share replaces the previous snapshot.
		if (file.exists())
			file.delete();
		// If writing fails, EXTRA_STREAM is never set and the intent still carries the text.
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			// The file is made readable to all users so the receiving app can open it through the
			// raw file path.
			file.setReadable(true, false);
			final Uri uri = Uri.fromFile(file);
			if (uri != null)
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						uri);
		} catch (Exception e) {
		}
		try {
			// a default policy lets the file:// uri be passed to other apps
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
			// Any exception while launching, such as no app able to handle the intent, is dropped
			// silently.
			adapter.context.startActivity(Intent.createChooser(
					sharingIntent, "Выберите приложение"));
		} catch (Exception e) {
		}
	}
}
