/*
 * Stand-in for a.a.a.a.a.h, outside code that no registry serves under this name: an obfuscated
 * multipart/form-data request entity. Only what com.norteren.mobile.http.ProgressEntity calls:
 * the constructor and writeTo, which hands on to httpmime's MultipartEntity.
 */
package a.a.a.a.a;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import org.apache.http.entity.mime.MultipartEntity;

public class h {
	private final MultipartEntity entity = new MultipartEntity();

	public void writeTo(OutputStream out) {
		try {
			entity.writeTo(out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
