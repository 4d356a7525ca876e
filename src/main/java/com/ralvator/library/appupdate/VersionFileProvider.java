/*
 * A FileProvider subclass that adds no behavior of its own.
 */
package com.ralvator.library.appupdate;

import androidx.core.content.FileProvider;

public class VersionFileProvider extends FileProvider {
}
