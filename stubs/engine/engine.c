/*
 * Stands in for the native engine libraries that the JNI tables load (ATKCore, ATKText, ATKMath,
 * ATKSharedUI, ATKDiagram, SNT2Core, DMSCore, TutorialCore), which cannot be had. It is a plain
 * stand-in: it computes nothing of the engine's work (no documents, no recognition, no rendering
 * model); its notebook store is what is on disk (see store_provider) and keeps what it is told.
 * The build compiles this one file once per library name, with -DLIBRARY=<name>.
 *
 * On load, each library finds the native methods of the classes that it holds by reflection and
 * binds each one, by its return type, to a function that answers an empty value: nothing, false,
 * 0, an empty array, an empty string, null; a long (a native object's address) answers a fresh
 * non-zero handle, so the wrappers the Java side builds are live objects. The answering functions take
 * (JNIEnv *, jclass) and ignore the further arguments, which the x86-64 and AArch64 calling
 * conventions allow; so any handle, 0 included, is accepted as an argument.
 *
 * The engine's licence check stays in force: Context_getInstance always throws EngineError.
 */
#define _GNU_SOURCE
#include <dirent.h>
#include <ftw.h>
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#define NAME(x) #x
#define STRING(x) NAME(x)

/*
 * Each library binds the JNI table that loads it last; ATKMath and ATKDiagram hold no table.
 * NativeStroker loads no library: ATKCore, which every table loads first, binds it.
 */
static const struct library {
  const char *name;
  const char *classes[2];
} libraries[] = {
  { "ATKCore", { "com.evtatec.atk.core.ATKCoreJNI", "com.evtatec.atk.core.ui.NativeStroker" } },
  { "ATKText", { "com.evtatec.atk.text.ATKTextJNI" } },
  { "ATKMath", { NULL } },
  { "ATKSharedUI", { "com.evtatec.atk.ui.ATKSharedUIJNI" } },
  { "ATKDiagram", { NULL } },
  { "SNT2Core", { "com.evtatec.snt.core.NeboEngineJNI" } },
  { "DMSCore", { "com.evtatec.snt.core.dms.DMSCoreJNI" } },
  { "TutorialCore", { "com.evtatec.snt.core.tutorial.TutorialCoreJNI" } },
};

/* Each library counts its handles from its own base, so two libraries never hand out the same. */
static jlong handles;

static jlong answer_handle(JNIEnv *env, jclass cls) {
  return __atomic_add_fetch(&handles, 1, __ATOMIC_RELAXED);
}

static void answer_void(JNIEnv *env, jclass cls) {
}

#define ANSWER(type, name, value) static type name(JNIEnv *env, jclass cls) { return value; }
ANSWER(jboolean, answer_boolean, JNI_FALSE)
ANSWER(jbyte, answer_byte, 0)
ANSWER(jchar, answer_char, 0)
ANSWER(jshort, answer_short, 0)
ANSWER(jint, answer_int, 0)
ANSWER(jfloat, answer_float, 0)
ANSWER(jdouble, answer_double, 0)
ANSWER(jobject, answer_null, NULL)
ANSWER(jstring, answer_string, (*env)->NewStringUTF(env, ""))
ANSWER(jbooleanArray, answer_boolean_array, (*env)->NewBooleanArray(env, 0))
ANSWER(jbyteArray, answer_byte_array, (*env)->NewByteArray(env, 0))
ANSWER(jcharArray, answer_char_array, (*env)->NewCharArray(env, 0))
ANSWER(jshortArray, answer_short_array, (*env)->NewShortArray(env, 0))
ANSWER(jintArray, answer_int_array, (*env)->NewIntArray(env, 0))
ANSWER(jlongArray, answer_long_array, (*env)->NewLongArray(env, 0))
ANSWER(jfloatArray, answer_float_array, (*env)->NewFloatArray(env, 0))
ANSWER(jdoubleArray, answer_double_array, (*env)->NewDoubleArray(env, 0))

/* The licence check: no certificate passes, so getting the engine context always fails. */
static jlong refuse(JNIEnv *env, jclass cls) {
  jclass error = (*env)->FindClass(env, "com/evtatec/atk/core/EngineError");
  if (error != NULL) {
    jmethodID init = (*env)->GetMethodID(env, error, "<init>", "(JZ)V");
    jobject thrown = (*env)->NewObject(env, error, init, answer_handle(env, cls), JNI_TRUE);
    if (thrown != NULL) {
      (*env)->Throw(env, thrown);
    }
  }
  return 0;
}

/*
 * A notebook page that the editor is asked to open must open: the notebook record (DocumentInfo)
 * is supported, valid when its file is there (see record_valid), and keeps the file it was made for;
 * a page's id (PageId) keeps the file and page it was made with. The strings are kept by handle
 * and field, as given; the record's pages and language are read from its file (see file_values).
 */
static jboolean answer_true(JNIEnv *env, jclass cls) {
  return JNI_TRUE;
}

/*
 * A view transform's scale: millimetres per pixel at the host's 160 dpi. The editing views (the
 * editor's, the tutorial's) divide by it, and refuse to render on a zero.
 */
static jfloat answer_scale(JNIEnv *env, jclass cls) {
  return 25.4f / 160;
}

/*
 * The tutorial's number of steps: its screen makes one page a step and cannot open on none. Three,
 * so that a step, the pages and moving on to the next step can be seen; the steps themselves are
 * the empty answers.
 */
static jint answer_tutorial_steps(JNIEnv *env, jclass cls) {
  return 3;
}

static struct field {
  jlong handle;
  const char *name;
  jsize length;
  jbyte *bytes;
  struct field *next;
} *fields;
static pthread_mutex_t fields_lock = PTHREAD_MUTEX_INITIALIZER;

static void keep(JNIEnv *env, jlong handle, const char *name, jbyteArray value) {
  struct field *field = malloc(sizeof *field);
  field->handle = handle;
  field->name = name;
  field->length = (value == NULL) ? 0 : (*env)->GetArrayLength(env, value);
  field->bytes = malloc(field->length + 1);
  if (field->length > 0) {
    (*env)->GetByteArrayRegion(env, value, 0, field->length, field->bytes);
  }
  pthread_mutex_lock(&fields_lock);
  field->next = fields;
  fields = field;
  pthread_mutex_unlock(&fields_lock);
}

/* A fresh handle that keeps the value under the field name. */
static jlong handle_keeping(JNIEnv *env, jclass cls, const char *name, jbyteArray value) {
  jlong handle = answer_handle(env, cls);
  keep(env, handle, name, value);
  return handle;
}

/*
 * A list kept by handle: its items are the values kept under one field name, in the order given.
 */
static jint count(jlong handle, const char *name) {
  jint items = 0;
  pthread_mutex_lock(&fields_lock);
  for (struct field *field = fields; field != NULL; field = field->next) {
    items += field->handle == handle && strcmp(field->name, name) == 0;
  }
  pthread_mutex_unlock(&fields_lock);
  return items;
}

static jbyteArray item(JNIEnv *env, jlong handle, const char *name, jint index) {
  jint skip = count(handle, name) - 1 - index;
  pthread_mutex_lock(&fields_lock);
  struct field *field = fields;
  for (; field != NULL; field = field->next) {
    if (field->handle == handle && strcmp(field->name, name) == 0 && skip-- == 0) {
      break;
    }
  }
  jbyteArray value = (*env)->NewByteArray(env, (field == NULL) ? 0 : field->length);
  if (field != NULL) {
    (*env)->SetByteArrayRegion(env, value, 0, field->length, field->bytes);
  }
  pthread_mutex_unlock(&fields_lock);
  return value;
}

/* The value last kept for the handle's field, or an empty one. */
static jbyteArray give(JNIEnv *env, jlong handle, const char *name) {
  return item(env, handle, name, count(handle, name) - 1);
}

/* A byte array of the bytes given. */
static jbyteArray bytes(JNIEnv *env, const char *start, jsize length) {
  jbyteArray value = (*env)->NewByteArray(env, length);
  (*env)->SetByteArrayRegion(env, value, 0, length, (const jbyte *) start);
  return value;
}

/* The bytes of the array as a C string, to free. */
static char *c_string(JNIEnv *env, jbyteArray value) {
  jsize length = (*env)->GetArrayLength(env, value);
  char *chars = calloc(length + 1, 1);
  (*env)->GetByteArrayRegion(env, value, 0, length, (jbyte *) chars);
  return chars;
}

/* Reads the status on disk of the path (a byte array); whether it is there. */
static int file_status(JNIEnv *env, jbyteArray path, struct stat *status) {
  char *chars = c_string(env, path);
  int there = stat(chars, status) == 0;
  free(chars);
  return there;
}

/* Whether the path is there on disk, of the file type given (S_IFREG, S_IFDIR). */
static jboolean file_there(JNIEnv *env, jbyteArray path, mode_t type) {
  struct stat status;
  return file_status(env, path, &status) && (status.st_mode & S_IFMT) == type;
}

/* A number kept under the handle's field, and the one last kept, or 0. */
static void keep_int(JNIEnv *env, jlong handle, const char *name, jint value) {
  keep(env, handle, name, bytes(env, (const char *) &value, sizeof value));
}

static jint give_int(JNIEnv *env, jlong handle, const char *name) {
  jint value = 0;
  jbyteArray kept = give(env, handle, name);
  if ((*env)->GetArrayLength(env, kept) == sizeof value) {
    (*env)->GetByteArrayRegion(env, kept, 0, sizeof value, (jbyte *) &value);
  }
  return value;
}

/*
 * A notebook file of the store is the stand-in's record of the notebook, in text: a line
 * "<name>=<value>" for each value that it keeps (its language, its colour, its pages' ids, in
 * order). The store's library and the page grid's read and write it there, so what one is told the
 * other sees, and it goes with the file that is moved, copied, synced or deleted. Other lines (an
 * imported file's) are kept as they are, and keep no value.
 */
/* The line's value of the name, without its line end (to free), or NULL. */
static char *value_in(const char *line, size_t length, const char *name) {
  size_t name_length = strlen(name);
  if (length <= name_length || strncmp(line, name, name_length) != 0 || line[name_length] != '=') {
    return NULL;
  }
  return strndup(line + name_length + 1, length - name_length - 1 - (line[length - 1] == '\n'));
}

/* Reads the file's lines, calling the function given with each line as read, its end included. */
static void read_lines(JNIEnv *env, jbyteArray path, void (*read)(const char *line, size_t length, void *state), void *state) {
  char *chars = c_string(env, path);
  FILE *file = fopen(chars, "r");
  char *line = NULL;
  size_t size = 0;
  for (ssize_t length; file != NULL && (length = getline(&line, &size, file)) > 0; ) {
    read(line, (size_t) length, state);
  }
  if (file != NULL) {
    fclose(file);
  }
  free(line);
  free(chars);
}

struct values {
  const char *name;
  jint count;
  jint index;
  char *value;
};

static void read_value(const char *line, size_t length, void *state) {
  struct values *values = state;
  char *value = value_in(line, length, values->name);
  if (value != NULL && values->count++ == values->index) {
    values->value = value;
  } else {
    free(value);
  }
}

/* How many values of the name the file holds; the one at the index, if any, is given (to free). */
static jint file_values(JNIEnv *env, jbyteArray path, const char *name, jint index, char **value) {
  struct values values = { name, 0, index, NULL };
  read_lines(env, path, read_value, &values);
  if (value != NULL) {
    *value = values.value;
  } else {
    free(values.value);
  }
  return values.count;
}

/* The file's (first) value of the name, or an empty one. */
static jbyteArray file_value(JNIEnv *env, jbyteArray path, const char *name) {
  char *value = NULL;
  file_values(env, path, name, 0, &value);
  jbyteArray found = bytes(env, value == NULL ? "" : value, value == NULL ? 0 : (jsize) strlen(value));
  free(value);
  return found;
}

struct change {
  const char *name;
  const char *removed;
  FILE *kept;
};

/* Keeps the line as it was read, unless it holds the value removed. */
static void keep_line(const char *line, size_t length, void *state) {
  struct change *change = state;
  char *value = value_in(line, length, change->name);
  if (value == NULL || change->removed == NULL || strcmp(value, change->removed) != 0) {
    fwrite(line, 1, length, change->kept);
  }
  free(value);
}

/*
 * Rewrites the file, that is there, without the values of the name that are the one removed (none
 * if NULL), and with the value added (none if NULL) after the others.
 */
static void file_change(JNIEnv *env, jbyteArray path, const char *name, const char *removed, const char *added) {
  if (!file_there(env, path, S_IFREG)) {
    return;
  }
  char *text = NULL;
  size_t size = 0;
  struct change change = { name, removed, open_memstream(&text, &size) };
  read_lines(env, path, keep_line, &change);
  fflush(change.kept);
  if (added != NULL) {
    fprintf(change.kept, "%s%s=%s\n", size > 0 && text[size - 1] != '\n' ? "\n" : "", name, added);
  }
  fclose(change.kept);
  char *chars = c_string(env, path);
  FILE *file = fopen(chars, "w");
  fwrite(text, 1, size, file);
  fclose(file);
  free(chars);
  free(text);
}

/* Sets the file's value of the name. */
static void file_set(JNIEnv *env, jbyteArray path, const char *name, const char *value) {
  char *old = c_string(env, file_value(env, path, name));
  file_change(env, path, name, old, value);
  free(old);
}

static jlong document_info(JNIEnv *env, jclass cls, jlong self, jobject self_, jbyteArray file) {
  return handle_keeping(env, cls, "documentFile", file);
}

static jlong page_id(JNIEnv *env, jclass cls, jbyteArray file, jbyteArray page) {
  jlong handle = handle_keeping(env, cls, "documentFile", file);
  keep(env, handle, "pageId", page);
  return handle;
}

static void set_document_file(JNIEnv *env, jclass cls, jlong self, jobject self_, jbyteArray value) {
  keep(env, self, "documentFile", value);
}

static jbyteArray get_document_file(JNIEnv *env, jclass cls, jlong self) {
  return give(env, self, "documentFile");
}

static jbyteArray get_page_id(JNIEnv *env, jclass cls, jlong self) {
  return give(env, self, "pageId");
}

/*
 * The page grid lists, adds, selects, opens and deletes pages by their ids. A document file's pages
 * are its "page" values (see file_values): the id of each page, in order, until the page is
 * removed; a new notebook's file holds its first page, "1" (see make_notebook). A page added has an
 * id of its own (its handle, written out). The record's page list keeps the record's file, and each
 * of its pages keeps that file and its page id.
 */
/*
 * What a record, a document, a page or a page controller hands on (its pages, a page, its document,
 * a new reference) keeps its file.
 */
static jlong same_document(JNIEnv *env, jclass cls, jlong self) {
  return handle_keeping(env, cls, "documentFile", give(env, self, "documentFile"));
}

static jint page_count(JNIEnv *env, jclass cls, jlong self) {
  return file_values(env, give(env, self, "documentFile"), "page", -1, NULL);
}

static jlong page_info(JNIEnv *env, jclass cls, jlong self, jobject self_, jint index) {
  jlong handle = same_document(env, cls, self);
  char *id = NULL;
  file_values(env, give(env, self, "documentFile"), "page", index, &id);
  keep(env, handle, "pageId", bytes(env, id == NULL ? "" : id, id == NULL ? 0 : (jsize) strlen(id)));
  free(id);
  return handle;
}

static jlong page_info_id(JNIEnv *env, jclass cls, jlong self) {
  jlong handle = same_document(env, cls, self);
  keep(env, handle, "pageId", give(env, self, "pageId"));
  return handle;
}

/* A page is added after the file's others: the grid adds at the end (at the page count). */
static jlong added_page(JNIEnv *env, jclass cls, jlong self, jobject self_, jbyteArray file) {
  jlong handle = handle_keeping(env, cls, "documentFile", file);
  char id[24];
  jsize length = (jsize) snprintf(id, sizeof id, "%lld", (long long) handle);
  keep(env, handle, "pageId", bytes(env, id, length));
  file_change(env, file, "page", NULL, id);
  return handle;
}

static void removed_page(JNIEnv *env, jclass cls, jlong self, jobject self_, jlong page) {
  char *id = c_string(env, give(env, page, "pageId"));
  file_change(env, give(env, page, "documentFile"), "page", id, NULL);
  free(id);
}

/* The record is valid when its file is there, as a notebook of the store is (see notebook_valid). */
static jboolean record_valid(JNIEnv *env, jclass cls, jlong self) {
  return file_there(env, give(env, self, "documentFile"), S_IFREG);
}

/*
 * A page's document gives back the file it was opened from, which names the page's exports. A
 * document opened from a file (the core library's Document.open) keeps that file, as a page of it
 * and that page's document do (see same_document). A page controller (and a new reference to it)
 * keeps the file of the page id it is made for, and its page is the first page of the document
 * that it opens from that file through the core library's table, which keeps what that library is
 * told.
 */
static jlong open_document(JNIEnv *env, jclass cls, jbyteArray file) {
  return handle_keeping(env, cls, "documentFile", file);
}

static jlong page_controller(JNIEnv *env, jclass cls, jlong self, jobject self_, jlong page) {
  return same_document(env, cls, page);
}

static jlong controller_page(JNIEnv *env, jclass cls, jlong self) {
  jclass core = (*env)->FindClass(env, "com/evtatec/atk/core/ATKCoreJNI");
  jmethodID open = (*env)->GetStaticMethodID(env, core, "Document_open__SWIG_1", "([B)J");
  jmethodID page = (*env)->GetStaticMethodID(env, core, "Document_getPage__SWIG_0", "(JLcom/evtatec/atk/core/Document;I)J");
  jlong document = (*env)->CallStaticLongMethod(env, core, open, give(env, self, "documentFile"));
  return (*env)->CallStaticLongMethod(env, core, page, document, NULL, 0);
}

static jbyteArray get_full_path(JNIEnv *env, jclass cls, jlong self) {
  return give(env, self, "fullPath");
}

/* A string vector keeps the strings pushed into it, so that the libraries it is handed to read them. */
static void push_string(JNIEnv *env, jclass cls, jlong self, jobject self_, jbyteArray value) {
  keep(env, self, "item", value);
}

static jint string_count(JNIEnv *env, jclass cls, jlong self) {
  return count(self, "item");
}

static jbyteArray string_at(JNIEnv *env, jclass cls, jlong self, jobject self_, jint index) {
  return item(env, self, "item", index);
}

/*
 * The installed languages (LanguageManager): the app hands the manager the language service's conf
 * folders; each language conf file there (fr_FR.conf) is a language, its key the file's name
 * without its extension (fr_FR), so that a downloaded language is offered to a notebook. Only the
 * folders' file names are read, no file's content.
 */
static jbyteArray without_extension(JNIEnv *env, const char *path, jsize length);

static jlong language_manager(JNIEnv *env, jclass cls, jlong paths, jobject paths_) {
  jlong handle = answer_handle(env, cls);
  jclass vector = (*env)->GetObjectClass(env, paths_);
  jmethodID size = (*env)->GetMethodID(env, vector, "size", "()I");
  jmethodID at = (*env)->GetMethodID(env, vector, "at", "(I)Ljava/lang/String;");
  jint paths_count = (*env)->CallIntMethod(env, paths_, size);
  for (jint i = 0; i < paths_count; i++) {
    jstring path = (*env)->CallObjectMethod(env, paths_, at, i);
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    DIR *folder = opendir(chars);
    for (struct dirent *entry; folder != NULL && (entry = readdir(folder)) != NULL; ) {
      size_t length = strlen(entry->d_name);
      if (length > 5 && strcmp(entry->d_name + length - 5, ".conf") == 0) {
        keep(env, handle, "language", without_extension(env, entry->d_name, (jsize) length));
      }
    }
    if (folder != NULL) {
      closedir(folder);
    }
    (*env)->ReleaseStringUTFChars(env, path, chars);
  }
  return handle;
}

static jlong available_languages(JNIEnv *env, jclass cls, jlong self) {
  jlong handle = answer_handle(env, cls);
  jint languages = count(self, "language");
  for (jint i = 0; i < languages; i++) {
    keep(env, handle, "language", item(env, self, "language", i));
  }
  return handle;
}

static jint language_count(JNIEnv *env, jclass cls, jlong self) {
  return count(self, "language");
}

static jlong language_at(JNIEnv *env, jclass cls, jlong self, jobject self_, jint index) {
  return handle_keeping(env, cls, "name", item(env, self, "language", index));
}

static jbyteArray get_name(JNIEnv *env, jclass cls, jlong self) {
  return give(env, self, "name");
}

/*
 * The notebook store's path helpers split the path they are given: its folder, its last name, that
 * name without its extension, as a notebook path is <root>/<collection>/<notebook>.nebo.
 */
static jsize folder_length(const char *path, jsize length) {
  while (length > 0 && path[length - 1] != '/') {
    length--;
  }
  return length > 0 ? length - 1 : 0;
}

static jbyteArray last_name(JNIEnv *env, const char *path, jsize length) {
  jsize start = folder_length(path, length);
  start += start > 0 || path[0] == '/';
  return bytes(env, path + start, length - start);
}

static jbyteArray without_extension(JNIEnv *env, const char *path, jsize length) {
  jsize start = folder_length(path, length);
  start += start > 0 || path[0] == '/';
  jsize end = length;
  while (end > start && path[end - 1] != '.') {
    end--;
  }
  return bytes(env, path + start, (end > start ? end - 1 : length) - start);
}

#define PATH_HELPER(name, result) \
  static jbyteArray name(JNIEnv *env, jclass cls, jbyteArray given) { \
    jsize length = (*env)->GetArrayLength(env, given); \
    char *path = c_string(env, given); \
    jbyteArray value = result; \
    free(path); \
    return value; \
  }
PATH_HELPER(path_folder, bytes(env, path, folder_length(path, length)))
PATH_HELPER(path_name, last_name(env, path, length))
PATH_HELPER(path_folder_name, last_name(env, path, folder_length(path, length)))
PATH_HELPER(path_name_without_extension, without_extension(env, path, length))

/*
 * The store is what is on disk under the root folder that its file provider is given: its
 * collections are the folders there, its notebooks the files with the provider's notebook extension
 * in them, each listed in name order. A lookup finds a collection's folder, or a notebook's file in
 * its collection's folder, that is there. A collection's name (and string) is its path's last name.
 * As the store does, making a collection makes its folder, renaming it renames the folder, and
 * deleting it removes the folder with what it holds; making a notebook makes its file, of one page,
 * unless it is there (an import copies it first), and moving or deleting a notebook moves or
 * removes it.
 * A notebook keeps what it is told in its file (see file_values), which goes where the file goes.
 */
static jlong store_provider;
static char *notebook_extension;

static jlong file_provider(JNIEnv *env, jclass cls, jlong controller, jobject controller_, jbyteArray root, jbyteArray extension) {
  store_provider = answer_handle(env, cls);
  keep(env, store_provider, "rootPath", root);
  free(notebook_extension);
  notebook_extension = c_string(env, extension);
  return store_provider;
}

/* The folder's path joined with a name. */
static jbyteArray joined(JNIEnv *env, jbyteArray folder, jbyteArray name) {
  jsize folder_length = (*env)->GetArrayLength(env, folder);
  jsize name_length = (*env)->GetArrayLength(env, name);
  jbyte *path = malloc(folder_length + 1 + name_length);
  (*env)->GetByteArrayRegion(env, folder, 0, folder_length, path);
  path[folder_length] = '/';
  (*env)->GetByteArrayRegion(env, name, 0, name_length, path + folder_length + 1);
  jbyteArray value = bytes(env, (const char *) path, folder_length + 1 + name_length);
  free(path);
  return value;
}

static jlong collection_at(JNIEnv *env, jclass cls, jbyteArray name) {
  return handle_keeping(env, cls, "fullPath", joined(env, give(env, store_provider, "rootPath"), name));
}

static jbyteArray collection_name(JNIEnv *env, jclass cls, jlong self) {
  return path_name(env, cls, give(env, self, "fullPath"));
}

/*
 * A collection made on the Java side (a search's, for the notebooks found in it) keeps its root
 * path, which tells it from the store's, and the paths of the notebooks added to it: it is its own
 * list of notebooks. A store collection's list keeps the paths of its folder's notebooks.
 */
static jlong new_collection(JNIEnv *env, jclass cls, jbyteArray root, jbyteArray name) {
  jlong collection = handle_keeping(env, cls, "fullPath", joined(env, root, name));
  keep(env, collection, "rootPath", root);
  return collection;
}

static void add_notebook(JNIEnv *env, jclass cls, jlong self, jobject self_, jlong notebook, jobject notebook_) {
  keep(env, self, "notebook", give(env, notebook, "fullPath"));
}

static int is_collection(const struct dirent *entry) {
  return entry->d_type == DT_DIR && entry->d_name[0] != '.';
}

static int is_notebook(const struct dirent *entry) {
  size_t length = strlen(entry->d_name);
  size_t extension = strlen(notebook_extension);
  return entry->d_type == DT_REG && length > extension && strcmp(entry->d_name + length - extension, notebook_extension) == 0;
}

/* Counts the folder's entries that the filter takes, in name order; gives the name at the index. */
static jint entries(JNIEnv *env, jbyteArray folder, int (*filter)(const struct dirent *), jint index, jbyteArray *name) {
  char *path = c_string(env, folder);
  struct dirent **listed;
  int listed_count = scandir(path, &listed, filter, alphasort);
  for (int i = 0; i < listed_count; i++) {
    if (i == index) {
      *name = bytes(env, listed[i]->d_name, (jsize) strlen(listed[i]->d_name));
    }
    free(listed[i]);
  }
  if (listed_count >= 0) {
    free(listed);
  }
  free(path);
  return listed_count > 0 ? listed_count : 0;
}

/* Moves a file or folder (paths as byte arrays). */
static jboolean moved(JNIEnv *env, jbyteArray from, jbyteArray to) {
  char *from_path = c_string(env, from);
  char *to_path = c_string(env, to);
  jboolean done = rename(from_path, to_path) == 0;
  free(from_path);
  free(to_path);
  return done;
}

static jint collection_count(JNIEnv *env, jclass cls) {
  return entries(env, give(env, store_provider, "rootPath"), is_collection, -1, NULL);
}

static jlong listed_collection(JNIEnv *env, jclass cls, jlong self, jobject self_, jint index) {
  jbyteArray name = NULL;
  entries(env, give(env, store_provider, "rootPath"), is_collection, index, &name);
  return collection_at(env, cls, name);
}

static jlong find_collection(JNIEnv *env, jclass cls, jlong self, jobject self_, jbyteArray name) {
  jlong collection = collection_at(env, cls, name);
  return file_there(env, give(env, collection, "fullPath"), S_IFDIR) ? collection : 0;
}

static jlong make_collection(JNIEnv *env, jclass cls, jlong self, jobject self_, jbyteArray name) {
  jlong collection = collection_at(env, cls, name);
  char *path = c_string(env, give(env, collection, "fullPath"));
  mkdir(path, 0700);
  free(path);
  return collection;
}

static int remove_entry(const char *path, const struct stat *status, int type, struct FTW *walk) {
  return remove(path);
}

static jboolean delete_collection(JNIEnv *env, jclass cls, jlong self, jobject self_, jbyteArray name) {
  char *path = c_string(env, give(env, collection_at(env, cls, name), "fullPath"));
  jboolean deleted = nftw(path, remove_entry, 8, FTW_DEPTH | FTW_PHYS) == 0;
  free(path);
  return deleted;
}

static jlong move_collection(JNIEnv *env, jclass cls, jlong self, jobject self_, jbyteArray from, jbyteArray to) {
  jlong collection = collection_at(env, cls, to);
  moved(env, give(env, collection_at(env, cls, from), "fullPath"), give(env, collection, "fullPath"));
  return collection;
}

static jlong collection_notebooks(JNIEnv *env, jclass cls, jlong self) {
  if (count(self, "rootPath") > 0) {
    return self;
  }
  jlong notebooks = answer_handle(env, cls);
  jbyteArray folder = give(env, self, "fullPath");
  jint total = entries(env, folder, is_notebook, -1, NULL);
  for (jint index = 0; index < total; index++) {
    jbyteArray name = NULL;
    entries(env, folder, is_notebook, index, &name);
    keep(env, notebooks, "notebook", joined(env, folder, name));
  }
  return notebooks;
}

static jint notebook_count(JNIEnv *env, jclass cls, jlong self) {
  return count(self, "notebook");
}

static jlong listed_notebook(JNIEnv *env, jclass cls, jlong self, jobject self_, jint index) {
  return handle_keeping(env, cls, "fullPath", item(env, self, "notebook", index));
}

static jlong find_notebook(JNIEnv *env, jclass cls, jlong self, jobject self_, jbyteArray name) {
  jbyteArray path = joined(env, give(env, self, "fullPath"), name);
  return file_there(env, path, S_IFREG) ? handle_keeping(env, cls, "fullPath", path) : 0;
}

static jboolean notebook_valid(JNIEnv *env, jclass cls, jlong self) {
  return file_there(env, give(env, self, "fullPath"), S_IFREG);
}

static jlong make_notebook(JNIEnv *env, jclass cls, jlong self, jobject self_, jbyteArray path) {
  char *chars = c_string(env, path);
  FILE *file = file_there(env, path, S_IFREG) ? NULL : fopen(chars, "w");
  if (file != NULL) {
    fputs("page=1\n", file);
    fclose(file);
  }
  free(chars);
  return handle_keeping(env, cls, "fullPath", path);
}

static jboolean delete_notebook(JNIEnv *env, jclass cls, jlong self, jobject self_, jbyteArray path) {
  char *chars = c_string(env, path);
  jboolean deleted = remove(chars) == 0;
  free(chars);
  return deleted;
}

static jboolean move_notebook(JNIEnv *env, jclass cls, jlong self, jobject self_, jlong notebook, jobject notebook_, jbyteArray path) {
  jbyteArray from = give(env, notebook, "fullPath");
  keep(env, notebook, "fullPath", path);
  return moved(env, from, path);
}

/*
 * A notebook of the store keeps in its file (see file_values) what it is told: the language key and
 * colour index of the record set on it (a new notebook's), and the colour index set on it. It keeps
 * the path it is moved to (renamed, or moved to another collection). Its title is its path's last
 * name, without the extension. The notebook is its own file notebook. A record keeps its language
 * key and colour index as it is told.
 */
static jlong same_notebook(JNIEnv *env, jclass cls, jlong self) {
  return self;
}

static void set_colour(JNIEnv *env, jclass cls, jlong self, jobject self_, jint index) {
  keep_int(env, self, "colour", index);
}

static jint get_colour(JNIEnv *env, jclass cls, jlong self) {
  return give_int(env, self, "colour");
}

/* A record not told its language gives its file's. */
static jbyteArray get_language(JNIEnv *env, jclass cls, jlong self) {
  return count(self, "language") > 0 ? give(env, self, "language") : file_value(env, give(env, self, "documentFile"), "language");
}

static void set_language(JNIEnv *env, jclass cls, jlong self, jobject self_, jbyteArray value) {
  keep(env, self, "language", value);
}

static void set_notebook_colour(JNIEnv *env, jclass cls, jlong self, jobject self_, jint index) {
  char value[16];
  snprintf(value, sizeof value, "%d", (int) index);
  file_set(env, give(env, self, "fullPath"), "colour", value);
}

static jint notebook_colour(JNIEnv *env, jclass cls, jlong self) {
  char *value = c_string(env, file_value(env, give(env, self, "fullPath"), "colour"));
  jint index = atoi(value);
  free(value);
  return index;
}

static jbyteArray notebook_language(JNIEnv *env, jclass cls, jlong self) {
  return file_value(env, give(env, self, "fullPath"), "language");
}

static void set_document_info(JNIEnv *env, jclass cls, jlong self, jobject self_, jlong info, jobject info_) {
  jclass record = (*env)->GetObjectClass(env, info_);
  jmethodID get = (*env)->GetMethodID(env, record, "getLanguageLocaleIdentifier", "()Ljava/lang/String;");
  jstring language = (*env)->CallObjectMethod(env, info_, get);
  const char *chars = (*env)->GetStringUTFChars(env, language, NULL);
  file_set(env, give(env, self, "fullPath"), "language", chars);
  (*env)->ReleaseStringUTFChars(env, language, chars);
  set_notebook_colour(env, cls, self, NULL, (*env)->CallIntMethod(env, info_, (*env)->GetMethodID(env, record, "getColor", "()I")));
}

/* The notebook's pages are its file's (see page_count). */
static jint notebook_page_count(JNIEnv *env, jclass cls, jlong self) {
  return file_values(env, give(env, self, "fullPath"), "page", -1, NULL);
}

/*
 * A notebook was last changed when its file was, and so was each page that the file holds: the
 * file's modification time, in microseconds since the epoch (0 if the file is not there).
 */
static jlong modified(JNIEnv *env, jbyteArray path) {
  struct stat status;
  return file_status(env, path, &status) ? (jlong) status.st_mtim.tv_sec * 1000000 + status.st_mtim.tv_nsec / 1000 : 0;
}

static jlong notebook_modified(JNIEnv *env, jclass cls, jlong self) {
  return modified(env, give(env, self, "fullPath"));
}

static jlong page_modified(JNIEnv *env, jclass cls, jlong self) {
  return modified(env, give(env, self, "documentFile"));
}

static jbyteArray get_display_name(JNIEnv *env, jclass cls, jlong self) {
  return path_name_without_extension(env, cls, give(env, self, "fullPath"));
}

static jbyteArray get_file_name(JNIEnv *env, jclass cls, jlong self) {
  return path_name(env, cls, give(env, self, "fullPath"));
}

/*
 * Context's user object count and limit are counts, not native objects' addresses: an engine that
 * holds nothing counts no user object, and sets no limit (0).
 */
ANSWER(jlong, answer_count, 0)

/*
 * A listener that a native object is given: kept (a global reference) with the object's handle
 * until another is given, so that the object tells it, as the engine does, of what it has done.
 */
struct listener {
  jlong owner;
  jobject object;
};

static void keep_listener(JNIEnv *env, struct listener *kept, jlong owner, jobject listener) {
  if (kept->object != NULL) {
    (*env)->DeleteGlobalRef(env, kept->object);
  }
  kept->owner = owner;
  kept->object = listener == NULL ? NULL : (*env)->NewGlobalRef(env, listener);
}

/* Calls the void method of the listener that the object given keeps, if it keeps one. */
static void tell(JNIEnv *env, struct listener *kept, jlong owner, const char *method, const char *signature, ...) {
  if (owner == kept->owner && kept->object != NULL) {
    va_list arguments;
    va_start(arguments, signature);
    jmethodID told = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, kept->object), method, signature);
    (*env)->CallVoidMethodV(env, kept->object, told, arguments);
    va_end(arguments);
  }
}

/*
 * The notebook migration (MigrationAssistant): the assistant keeps the listener it is given, to
 * tell it of the migration's end. An empty notebook store holds no notebook to migrate, so
 * migrating it ends at once: no document is started and no progress is reported.
 */
static struct listener migration_listener;

static void keep_migration_listener(JNIEnv *env, jclass cls, jlong assistant, jobject self, jobject listener) {
  keep_listener(env, &migration_listener, assistant, listener);
}

static void end_migration(JNIEnv *env, jclass cls, jlong assistant) {
  tell(env, &migration_listener, assistant, "migrationAssistantDidEndMigration", "()V");
}

/*
 * The store (DMS) keeps the listener it is made with, and a reload of all its collections tells it
 * that they are loaded, with a list of the store's collections (those on disk, see store_provider).
 */
static struct listener store_listener;

static jlong new_store(JNIEnv *env, jclass cls, jlong controller, jobject controller_, jobject listener) {
  jlong handle = answer_handle(env, cls);
  keep_listener(env, &store_listener, handle, listener);
  return handle;
}

static void reload_store(JNIEnv *env, jclass cls, jlong self) {
  jclass vector = (*env)->FindClass(env, "com/evtatec/snt/core/dms/SWIGVectorCollection");
  jobject collections = (*env)->NewObject(env, vector, (*env)->GetMethodID(env, vector, "<init>", "(JZ)V"), answer_handle(env, cls), JNI_TRUE);
  tell(env, &store_listener, self, "collectionsLoaded", "(Ljava/util/List;)V", collections);
}

/*
 * The actions that the smart guide's more menu offers for the box it is shown on: those of a text
 * box (typeset 2, copy 32, delete 64, export as a slide 2048). With none, the menu would open empty.
 */
static jint answer_box_actions(JNIEnv *env, jclass cls) {
  return 2 | 32 | 64 | 2048;
}

/*
 * The smart guide sizes itself from the page's line gap, times the view transform's dots per inch:
 * on a zero it is shown with no size, and its prompter lays out no word. The transform keeps the
 * host's 160 dpi (as answer_scale), and the page's grid has the line gap of a ruled page, a third
 * of an inch, instead of one computed for the screen.
 */
static jfloat answer_dpi(JNIEnv *env, jclass cls) {
  return 160;
}

static jfloat answer_line_gap(JNIEnv *env, jclass cls) {
  return 1.0f / 3;
}

/*
 * A search (TreeSearchController), in the library's notebooks or in a page, keeps the listener
 * registered on it, and ends at once through it with what an empty engine finds: no hit.
 */
static struct listener search_listener;

static void keep_search_listener(JNIEnv *env, jclass cls, jlong self, jobject self_, jobject listener) {
  keep_listener(env, &search_listener, self, listener);
}

static jbyteArray end_search(JNIEnv *env, jclass cls, jlong self) {
  tell(env, &search_listener, self, "searchEnded", "(I)V", 0);
  return answer_byte_array(env, cls);
}

/*
 * The tutorial keeps the listener it is made with and its current state, first the active step it
 * is given; a move to a state tells the listener of the change. A state keeps its own index.
 */
static struct listener tutorial_listener;
static jint tutorial_state;

static jlong make_tutorial(JNIEnv *env, jclass cls, jbyteArray folder, jobject listener, jobject typeset, jint active) {
  jlong handle = answer_handle(env, cls);
  keep_listener(env, &tutorial_listener, handle, listener);
  tutorial_state = active;
  return handle;
}

static jboolean move_tutorial(JNIEnv *env, jclass cls, jlong self, jobject self_, jint index) {
  jint old = tutorial_state;
  tutorial_state = index;
  tell(env, &tutorial_listener, self, "onStateChanged", "(II)V", old, index);
  return JNI_TRUE;
}

static jlong tutorial_state_at(JNIEnv *env, jclass cls, jlong self, jobject self_, jint index) {
  jlong handle = answer_handle(env, cls);
  keep_int(env, handle, "index", index);
  return handle;
}

static jint tutorial_state_index(JNIEnv *env, jclass cls, jlong self) {
  return give_int(env, self, "index");
}

/* Natives answered by name rather than by return type, each with the reason. */
static const struct {
  const char *name;
  void *answer;
} by_name[] = {
  /* The collections of the notebook store (see store_provider), and its reload (see new_store). */
  { "new_DMS", new_store },
  { "DMS_reloadAll", reload_store },
  { "SWIGVectorCollection_size", collection_count },
  { "SWIGVectorCollection_at", listed_collection },
  { "new_FileSystemProvider", file_provider },
  { "DMS_getCollectionForCollectionName", find_collection },
  { "DMS_createCollection", make_collection },
  { "DMS_moveCollection", move_collection },
  { "Collection_getFullPath", get_full_path },
  { "Collection_getName", collection_name },
  { "Collection_toString", collection_name },
  { "DMS_deleteCollection", delete_collection },
  /*
   * A notebook of the store is one the app can open while its file is there, so its list row
   * offers its menu's actions.
   */
  { "Notebook_isValid", notebook_valid },
  { "Notebook_isSupported", answer_true },
  { "FileNotebook_isValid", notebook_valid },
  { "FileNotebook_isSupported", answer_true },
  /* The notebooks of the store (see store_provider). */
  { "DMS_createNotebook", make_notebook },
  { "Collection_findNotebook", find_notebook },
  { "DMS_deleteNotebook", delete_notebook },
  { "Notebook_getFullPath", get_full_path },
  { "FileNotebook_getFullPath", get_full_path },
  { "Collection_getNotebooks", collection_notebooks },
  /* A search's collection of the notebooks found (see new_collection). */
  { "new_Collection__SWIG_1", new_collection },
  { "Collection_addNotebook", add_notebook },
  { "SWIGVectorNotebook_size", notebook_count },
  { "SWIGVectorNotebook_at", listed_notebook },
  /* What a notebook of the store is told (see set_document_info). */
  { "Notebook_derivedRef", same_notebook },
  { "FileNotebook_SWIGSmartPtrUpcast", same_notebook },
  { "FileNotebook_setDocumentInfo", set_document_info },
  { "Notebook_getLanguageLocaleIdentifier", notebook_language },
  { "FileNotebook_getLanguageLocaleIdentifier", notebook_language },
  { "DocumentInfo_languageLocaleIdentifier_set", set_language },
  { "DocumentInfo_languageLocaleIdentifier_get", get_language },
  { "Notebook_setColorIndex", set_notebook_colour },
  { "FileNotebook_setColorIndex", set_notebook_colour },
  { "Notebook_getColorIndex", notebook_colour },
  { "FileNotebook_getColorIndex", notebook_colour },
  { "DocumentInfo_color_set", set_colour },
  { "DocumentInfo_color_get", get_colour },
  { "Notebook_getDisplayName", get_display_name },
  { "FileNotebook_getDisplayName", get_display_name },
  { "Notebook_getFileName", get_file_name },
  { "FileNotebook_getFileName", get_file_name },
  { "DMS_moveNotebook", move_notebook },
  /* A notebook's page count and dates, and its pages' (see notebook_page_count, modified). */
  { "Notebook_getPageCount", notebook_page_count },
  { "FileNotebook_getPageCount", notebook_page_count },
  { "Notebook_getLastModificationDate", notebook_modified },
  { "FileNotebook_getLastModificationDate", notebook_modified },
  { "PageInfo_lastModificationDate_get", page_modified },
  /* The strings handed to the libraries, and the installed languages (see language_manager). */
  { "SWIGVectorAtkStringType_push_back", push_string },
  { "SWIGVectorAtkStringType_size", string_count },
  { "SWIGVectorAtkStringType_at", string_at },
  { "new_LanguageManager__SWIG_1", language_manager },
  { "LanguageManager_availableLanguages__SWIG_2", available_languages },
  { "SWIGVectorLocaleInfo_size", language_count },
  { "SWIGVectorLocaleInfo_at", language_at },
  { "LocaleInfo_name_get", get_name },
  /* The store's path helpers (see path_folder). */
  { "FileSystemProvider_getCollectionPathFromNotebookPath", path_folder },
  { "FileSystemProvider_getNotebookNameFromNotebookPath", path_name },
  { "FileSystemProvider_getCollectionNameFromNotebookPath", path_folder_name },
  { "FileSystemProvider_getCollectionNameFromCollectionPath", path_name },
  { "FileSystemProvider_getNotebookDisplayNameFromNotebookPath", path_name_without_extension },
  /* Both forms of Context.getInstance: the licence check (see refuse). */
  { "Context_getInstance__SWIG_0", refuse },
  { "Context_getInstance__SWIG_1", refuse },
  /* A notebook and page to open (see answer_true). */
  { "DocumentController_getDocumentInfo__SWIG_1", document_info },
  { "DocumentInfo_valid_get", record_valid },
  { "DocumentInfo_isSupported", answer_true },
  { "DocumentInfo_documentFile_set", set_document_file },
  { "DocumentInfo_documentFile_get", get_document_file },
  { "SWIGVectorPageInfo_size", page_count },
  { "new_PageId__SWIG_1", page_id },
  { "PageId_documentFile_get", get_document_file },
  { "PageId_pageId_get", get_page_id },
  /* The grid's pages (see same_document). */
  { "DocumentInfo_pages_get", same_document },
  { "SWIGVectorPageInfo_at", page_info },
  { "PageInfo_id_get", page_info_id },
  { "DocumentController_addPageAt", added_page },
  { "DocumentController_removePage", removed_page },
  /* The file of a page's document, which names its exports (see open_document). */
  { "Document_open__SWIG_1", open_document },
  { "Document_getPage__SWIG_0", same_document },
  { "Page_document", same_document },
  { "Document_getFilePath", get_document_file },
  { "DocumentController_getPageController", page_controller },
  { "PageController_newRef", same_document },
  { "PageController_getPage", controller_page },
  /* A page's exports write nothing and report success, so its empty file is shared or viewed. */
  { "PageController_exportToDocx", answer_true },
  { "PageController_exportToText", answer_true },
  { "PageController_exportToHTML", answer_true },
  /* The editing views' renderer needs a scale (see answer_scale). */
  { "ViewTransform_scaleX", answer_scale },
  { "ViewTransform_scaleY", answer_scale },
  /* The tutorial's steps (see answer_tutorial_steps). */
  { "Tutorial_getNumberOfStates", answer_tutorial_steps },
  /* The user object count of the debug overlay, and its limit (see answer_count). */
  { "Context_getUserObjectCount", answer_count },
  { "Context_getUserObjectLimit", answer_count },
  /* The migration that what's new runs on an upgrade (see end_migration). */
  { "MigrationAssistant_setMigrationAssistantListener", keep_migration_listener },
  { "MigrationAssistant_migrate__SWIG_0", end_migration },
  /* The smart guide's more menu (see answer_box_actions). */
  { "SmartGuideComponent_availableActions", answer_box_actions },
  /* The smart guide's size (see answer_line_gap). */
  { "ViewTransform_dpiY", answer_dpi },
  { "LayoutGrid_lineGap", answer_line_gap },
  /* The searches' ends (see end_search). */
  { "TreeSearchController_registerSearchListener", keep_search_listener },
  { "TreeSearchController_startSearch", end_search },
  { "TreeSearchController_searchPage", end_search },
  /* The tutorial's moves between its states (see make_tutorial). */
  { "new_Tutorial__SWIG_1", make_tutorial },
  { "Tutorial_moveToStateIndex", move_tutorial },
  { "Tutorial_getStateAtIndex", tutorial_state_at },
  { "TutorialState_index", tutorial_state_index },
};

/* The answer for a method's return type, given as a type descriptor. */
static void *answer_for(const char *type) {
  static const struct {
    const char *type;
    void *answer;
  } answers[] = {
    { "V", answer_void }, { "Z", answer_boolean }, { "B", answer_byte }, { "C", answer_char },
    { "S", answer_short }, { "I", answer_int }, { "J", answer_handle }, { "F", answer_float },
    { "D", answer_double }, { "Ljava/lang/String;", answer_string },
    { "[Z", answer_boolean_array }, { "[B", answer_byte_array }, { "[C", answer_char_array },
    { "[S", answer_short_array }, { "[I", answer_int_array }, { "[J", answer_long_array },
    { "[F", answer_float_array }, { "[D", answer_double_array },
  };
  for (size_t i = 0; i < sizeof answers / sizeof answers[0]; i++) {
    if (strcmp(type, answers[i].type) == 0) {
      return answers[i].answer;
    }
  }
  /* Other objects, arrays of objects included (the tables return none), answer null. */
  return answer_null;
}

static jmethodID class_get_name;

static char *append(char *text, const char *more) {
  text = realloc(text, strlen(text) + strlen(more) + 1);
  return strcat(text, more);
}

/* Appends the type descriptor of a Class (int: I, java.lang.String: Ljava/lang/String;). */
static char *append_descriptor(JNIEnv *env, char *descriptor, jobject type) {
  static const char *primitives[][2] = {
    { "void", "V" }, { "boolean", "Z" }, { "byte", "B" }, { "char", "C" }, { "short", "S" },
    { "int", "I" }, { "long", "J" }, { "float", "F" }, { "double", "D" },
  };
  jstring name = (*env)->CallObjectMethod(env, type, class_get_name);
  const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
  size_t start = strlen(descriptor);
  const char *primitive = NULL;
  for (size_t i = 0; i < sizeof primitives / sizeof primitives[0]; i++) {
    if (strcmp(chars, primitives[i][0]) == 0) {
      primitive = primitives[i][1];
    }
  }
  if (primitive != NULL) {
    descriptor = append(descriptor, primitive);
  } else if (chars[0] == '[') {
    descriptor = append(descriptor, chars);
  } else {
    descriptor = append(append(append(descriptor, "L"), chars), ";");
  }
  (*env)->ReleaseStringUTFChars(env, name, chars);
  for (char *c = descriptor + start; *c != '\0'; c++) {
    if (*c == '.') {
      *c = '/';
    }
  }
  return descriptor;
}

/* Binds every native method of one class. */
static jint bind(JNIEnv *env, jclass cls) {
  jclass class_class = (*env)->FindClass(env, "java/lang/Class");
  jclass method_class = (*env)->FindClass(env, "java/lang/reflect/Method");
  jmethodID get_declared_methods = (*env)->GetMethodID(env, class_class, "getDeclaredMethods", "()[Ljava/lang/reflect/Method;");
  jmethodID get_modifiers = (*env)->GetMethodID(env, method_class, "getModifiers", "()I");
  jmethodID get_name = (*env)->GetMethodID(env, method_class, "getName", "()Ljava/lang/String;");
  jmethodID get_parameter_types = (*env)->GetMethodID(env, method_class, "getParameterTypes", "()[Ljava/lang/Class;");
  jmethodID get_return_type = (*env)->GetMethodID(env, method_class, "getReturnType", "()Ljava/lang/Class;");
  class_get_name = (*env)->GetMethodID(env, class_class, "getName", "()Ljava/lang/String;");

  jobjectArray methods = (*env)->CallObjectMethod(env, cls, get_declared_methods);
  if (methods == NULL) {
    return JNI_ERR;
  }
  jsize count = (*env)->GetArrayLength(env, methods);
  for (jsize i = 0; i < count; i++) {
    (*env)->PushLocalFrame(env, 32);
    jobject method = (*env)->GetObjectArrayElement(env, methods, i);
    /* 0x100 is java.lang.reflect.Modifier.NATIVE. */
    if (((*env)->CallIntMethod(env, method, get_modifiers) & 0x100) != 0) {
      jstring name = (*env)->CallObjectMethod(env, method, get_name);
      jobjectArray parameters = (*env)->CallObjectMethod(env, method, get_parameter_types);
      jobject returned = (*env)->CallObjectMethod(env, method, get_return_type);
      char *signature = strdup("(");
      for (jsize p = 0; p < (*env)->GetArrayLength(env, parameters); p++) {
        signature = append_descriptor(env, signature, (*env)->GetObjectArrayElement(env, parameters, p));
      }
      signature = append_descriptor(env, append(signature, ")"), returned);

      JNINativeMethod native;
      native.name = (char *) (*env)->GetStringUTFChars(env, name, NULL);
      native.signature = signature;
      native.fnPtr = answer_for(strchr(signature, ')') + 1);
      for (size_t n = 0; n < sizeof by_name / sizeof by_name[0]; n++) {
        if (strcmp(native.name, by_name[n].name) == 0) {
          native.fnPtr = by_name[n].answer;
        }
      }
      jint result = (*env)->RegisterNatives(env, cls, &native, 1);
      (*env)->ReleaseStringUTFChars(env, name, native.name);
      free(signature);
      if (result != JNI_OK) {
        (*env)->PopLocalFrame(env, NULL);
        return JNI_ERR;
      }
    }
    (*env)->PopLocalFrame(env, NULL);
  }
  return JNI_OK;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
  JNIEnv *env;
  if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
    return JNI_ERR;
  }
  const struct library *library = NULL;
  for (size_t i = 0; i < sizeof libraries / sizeof libraries[0]; i++) {
    if (strcmp(libraries[i].name, STRING(LIBRARY)) == 0) {
      library = &libraries[i];
      handles = (jlong) i << 40;
    }
  }
  if (library == NULL) {
    return JNI_ERR;
  }

  /*
   * FindClass here uses the loader of the class that loads this library (in the tests,
   * Robolectric's sandbox loader), but it also initialises the class it finds. A JNI table's
   * static initialiser loads this library, so the tables are looked up with
   * Class.forName(name, false, loader), which does not initialise them. EngineError has no static
   * initialiser: finding it runs none of the app's code, and gives that loader.
   */
  jclass anchor = (*env)->FindClass(env, "com/evtatec/atk/core/EngineError");
  if (anchor == NULL) {
    return JNI_ERR;
  }
  jclass class_class = (*env)->FindClass(env, "java/lang/Class");
  jmethodID get_class_loader = (*env)->GetMethodID(env, class_class, "getClassLoader", "()Ljava/lang/ClassLoader;");
  jmethodID for_name = (*env)->GetStaticMethodID(env, class_class, "forName", "(Ljava/lang/String;ZLjava/lang/ClassLoader;)Ljava/lang/Class;");
  jobject loader = (*env)->CallObjectMethod(env, anchor, get_class_loader);

  for (size_t i = 0; i < 2 && library->classes[i] != NULL; i++) {
    jstring name = (*env)->NewStringUTF(env, library->classes[i]);
    jclass cls = (*env)->CallStaticObjectMethod(env, class_class, for_name, name, JNI_FALSE, loader);
    if (cls == NULL) {
      /* A table that is not in the build is not bound. */
      (*env)->ExceptionClear(env);
      continue;
    }
    if (bind(env, cls) != JNI_OK) {
      return JNI_ERR;
    }
  }
  return JNI_VERSION_1_6;
}
