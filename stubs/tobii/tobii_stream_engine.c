/*
 * Stand-in for the Tobii Stream Engine library (the eye tracker's driver), with the tobii_*
 * functions the app calls through JNA. The "device" replays gaze points from a text file named
 * by the environment variable MELI_TOBII_GAZE_FILE: one sample per line, "x y" in normalised
 * screen coordinates (0..1), or "-" for a sample without a valid gaze. Samples are delivered at
 * about 30 Hz; at the end of the file it is read again from the start, so editing the file aims
 * the gaze of a running app. Without the variable no device is found.
 *
 * Built by the Maven build into target/native/libtobii_stream_engine.so; the app loads it when
 * the system property meli.tobii.library names that file.
 */
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

enum {
    TOBII_ERROR_NO_ERROR = 0,
    TOBII_ERROR_INTERNAL = 1,
    TOBII_ERROR_CONNECTION_FAILED = 5,
    TOBII_ERROR_TIMED_OUT = 6,
    TOBII_ERROR_ALLOCATION_FAILED = 7,
    TOBII_ERROR_INVALID_PARAMETER = 8,
    TOBII_ERROR_ALREADY_SUBSCRIBED = 11,
    TOBII_ERROR_NOT_SUBSCRIBED = 12,
};

typedef struct {
    int64_t timestamp_us;
    int32_t validity; /* 1 = valid */
    float position_xy[2];
} tobii_gaze_point_t;

typedef void (*tobii_url_receiver_t)(char const *url, void *user_data);
typedef void (*tobii_gaze_point_callback_t)(tobii_gaze_point_t const *gaze_point, void *user_data);

typedef struct {
    int unused;
} tobii_api_t;

typedef struct {
    char path[4096];
    FILE *file;
    tobii_gaze_point_callback_t callback;
    void *user_data;
} tobii_device_t;

static const char URL_PREFIX[] = "tobii-stub://";

static int64_t now_us(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (int64_t) ts.tv_sec * 1000000 + ts.tv_nsec / 1000;
}

int tobii_api_create(tobii_api_t **api, void const *custom_alloc, void const *custom_log) {
    (void) custom_alloc;
    (void) custom_log;
    if (!api) return TOBII_ERROR_INVALID_PARAMETER;
    *api = calloc(1, sizeof(tobii_api_t));
    return *api ? TOBII_ERROR_NO_ERROR : TOBII_ERROR_ALLOCATION_FAILED;
}

int tobii_api_destroy(tobii_api_t *api) {
    free(api);
    return TOBII_ERROR_NO_ERROR;
}

int tobii_enumerate_local_device_urls(tobii_api_t *api, tobii_url_receiver_t receiver, void *user_data) {
    if (!api || !receiver) return TOBII_ERROR_INVALID_PARAMETER;
    char const *path = getenv("MELI_TOBII_GAZE_FILE");
    if (path && *path) {
        char url[sizeof(URL_PREFIX) + 4096];
        snprintf(url, sizeof url, "%s%s", URL_PREFIX, path);
        receiver(url, user_data);
    }
    return TOBII_ERROR_NO_ERROR;
}

int tobii_device_create(tobii_api_t *api, char const *url, int field_of_use, tobii_device_t **device) {
    (void) field_of_use;
    if (!api || !url || !device) return TOBII_ERROR_INVALID_PARAMETER;
    if (strncmp(url, URL_PREFIX, strlen(URL_PREFIX)) != 0) return TOBII_ERROR_CONNECTION_FAILED;
    tobii_device_t *d = calloc(1, sizeof(tobii_device_t));
    if (!d) return TOBII_ERROR_ALLOCATION_FAILED;
    snprintf(d->path, sizeof d->path, "%s", url + strlen(URL_PREFIX));
    d->file = fopen(d->path, "r");
    if (!d->file) {
        free(d);
        return TOBII_ERROR_CONNECTION_FAILED;
    }
    *device = d;
    return TOBII_ERROR_NO_ERROR;
}

int tobii_device_destroy(tobii_device_t *device) {
    if (!device) return TOBII_ERROR_INVALID_PARAMETER;
    if (device->file) fclose(device->file);
    free(device);
    return TOBII_ERROR_NO_ERROR;
}

int tobii_gaze_point_subscribe(tobii_device_t *device, tobii_gaze_point_callback_t callback, void *user_data) {
    if (!device || !callback) return TOBII_ERROR_INVALID_PARAMETER;
    if (device->callback) return TOBII_ERROR_ALREADY_SUBSCRIBED;
    device->callback = callback;
    device->user_data = user_data;
    return TOBII_ERROR_NO_ERROR;
}

int tobii_gaze_point_unsubscribe(tobii_device_t *device) {
    if (!device) return TOBII_ERROR_INVALID_PARAMETER;
    if (!device->callback) return TOBII_ERROR_NOT_SUBSCRIBED;
    device->callback = NULL;
    device->user_data = NULL;
    return TOBII_ERROR_NO_ERROR;
}

/* Waits for the next sample period (about 33 ms). */
int tobii_wait_for_callbacks(int device_count, tobii_device_t *const *devices) {
    if (device_count < 1 || !devices) return TOBII_ERROR_INVALID_PARAMETER;
    struct timespec period = {0, 33 * 1000 * 1000};
    nanosleep(&period, NULL);
    return TOBII_ERROR_NO_ERROR;
}

/* Reads the next line of the gaze file and hands it to the subscribed callback. */
int tobii_device_process_callbacks(tobii_device_t *device) {
    if (!device || !device->file) return TOBII_ERROR_INVALID_PARAMETER;
    char line[256];
    if (!fgets(line, sizeof line, device->file)) {
        device->file = freopen(device->path, "r", device->file);
        if (!device->file || !fgets(line, sizeof line, device->file)) return TOBII_ERROR_CONNECTION_FAILED;
    }
    if (!device->callback) return TOBII_ERROR_NO_ERROR;
    tobii_gaze_point_t point;
    memset(&point, 0, sizeof point);
    point.timestamp_us = now_us();
    float x, y;
    if (sscanf(line, "%f %f", &x, &y) == 2) {
        point.validity = 1;
        point.position_xy[0] = x;
        point.position_xy[1] = y;
    }
    device->callback(&point, device->user_data);
    return TOBII_ERROR_NO_ERROR;
}

int tobii_device_reconnect(tobii_device_t *device) {
    if (!device) return TOBII_ERROR_INVALID_PARAMETER;
    if (device->file) fclose(device->file);
    device->file = fopen(device->path, "r");
    return device->file ? TOBII_ERROR_NO_ERROR : TOBII_ERROR_CONNECTION_FAILED;
}

char const *tobii_error_message(int error) {
    switch (error) {
        case TOBII_ERROR_NO_ERROR: return "no error";
        case TOBII_ERROR_INTERNAL: return "internal error";
        case TOBII_ERROR_CONNECTION_FAILED: return "connection failed (gaze file missing or empty)";
        case TOBII_ERROR_TIMED_OUT: return "timed out";
        case TOBII_ERROR_ALLOCATION_FAILED: return "allocation failed";
        case TOBII_ERROR_INVALID_PARAMETER: return "invalid parameter";
        case TOBII_ERROR_ALREADY_SUBSCRIBED: return "already subscribed";
        case TOBII_ERROR_NOT_SUBSCRIBED: return "not subscribed";
        default: return "unknown error";
    }
}
