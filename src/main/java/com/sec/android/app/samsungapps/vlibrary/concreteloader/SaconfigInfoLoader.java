/*
 * Reads an optional configuration file from the app's private files directory when the object is
 * built, and exposes its values through getters. The file name is rebuilt at runtime by coverLang,
 * which parses comma-separated hex numbers, lowers each by five and reorders the bytes through
 * swapCharacterArray. A line's position in the file, not a key, decides which field its value
 * fills, and only the part after the first '=' is kept. Getters return null instead of an empty
 * string, and isExistSaconfig reports whether the file was present.
 */
package com.sec.android.app.samsungapps.vlibrary.concreteloader;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class SaconfigInfoLoader {
    protected static final String TAG = SaconfigInfoLoader.class.getSimpleName();
    /**
     * Highest line index read: indices 0 to 45 are tried, so at most 46 lines are consumed and
     * anything after them is ignored.
     */
    static int MAX_CONFIG_COUNT = 45;

    /**
     * Set only when the file exists, even if every value in it is blank or reading fails later.
     */
    private boolean mIsSaconfig = false;
    /**
     * Every value starts empty rather than null so the getters can call isEmpty or trim without a
     * null check.
     */
    private String mHubUrl = "";
    private String mIsStaging = "";
    private String mStagingImgHostUrl = "";
    private String mStagingAppHostUrl = "";
    private String mStagingDataHostUrl = "";
    private String mIMEI = "";
    private String mMCC = "";
    private String mMNC = "";
    private String mModel = "";
    private String mCSC = "";
    private String mODCVersion = "";
    private String mAPILevel = "";

    public SaconfigInfoLoader(Context _context) {
        String saconfig = coverLang("78,66,68,74,73,6b,6e,6c,33,6e,73,6e,");
        String dirPath;
        try {
            //canonical 경로를 취득 (앱 전용 폴더, 다른 앱은 쓸 수 없음)
            dirPath = _context.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            // Falls back to the plain path when canonical resolution throws, so the file is still
            // looked up in the same directory.
            dirPath = _context.getFilesDir().getPath();
            e.printStackTrace();
        }
        File saconfigFile = new File(dirPath, saconfig);

        // Without the file every field keeps its empty default and every string getter returns
        // null.
        if (saconfigFile.exists()) {
            mIsSaconfig = true; // 파일이 존재하는 경우, 즉 Saconfig 만들어진 만들어준 환경에서는 mIsSaconfig 가 true 이고

            // try-with-resources closes the reader on every exit, including the break at end of
            // file and any exception caught below.
            try (BufferedReader bufReader = new BufferedReader(new FileReader(saconfigFile))) {
                int mapIndex = 0;
                do {
                    String raw = bufReader.readLine();
                    // readLine returns null at end of file, so a file shorter than 46 lines stops
                    // here and the remaining fields stay empty.
                    if (raw == null || raw.length() < 0) {
                        break;
                    }

                    raw = raw.trim();
                    // Without '=' indexOf gives -1, so startIndex is 0 and the whole trimmed line
                    // becomes the value; for "key = abc " the value is "abc" after the second
                    // trim.
                    int startIndex = raw.indexOf("=") + 1;
                    String val = (String) raw.subSequence(startIndex, raw.length());

                    val = val.trim();
                    // 줄 순서(mapIndex)에 따라 해당 설정값에 저장

                    switch (mapIndex) {
                        case 0:
                            mHubUrl = val;
                            break;
                        case 1:
                            mIsStaging = val;
                            break;
                        case 2:
                            mStagingImgHostUrl = val;
                            break;
                        case 3:
                            mStagingAppHostUrl = val;
                            break;
                        case 4:
                            mStagingDataHostUrl = val;
                            break;
                        case 9:
                            mIMEI = val;
                            break;
                        case 10:
                            mMCC = val;
                            break;
                        case 11:
                            mMNC = val;
                            break;
                        case 12:
                            mModel = val;
                            break;
                        case 13:
                            mCSC = val;
                            break;
                        case 14:
                            mODCVersion = val;
                            break;
                        case 15:
                            mAPILevel = val;
                            break;
                    }
                    mapIndex++;
                } while (mapIndex <= MAX_CONFIG_COUNT);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Any other runtime failure while parsing is also only logged, leaving the fields
                // that were filled before it.
                e.printStackTrace();
            }
        }


    }

    // 난독화된 16진수 문자열을 복원
    private String coverLang(String string) {
        // Each token is parsed as base 16; a trailing comma adds no empty token because split
        // drops trailing empty strings.
        String[] splitedDecryptableString = string.split(",");
        int[] decryptableIntArray = new int[splitedDecryptableString.length];

        for (int i = 0; i < splitedDecryptableString.length; i++) {
            decryptableIntArray[i] = Integer.parseInt(splitedDecryptableString[i], 16);
        }

        // Each value is lowered by five before it is narrowed to a byte, so a token 41 becomes
        // byte 0x3C.
        byte[] decryptableByteArray = intArrayToByteArray(shuffleIntArray(decryptableIntArray, -5));

        // The two half-range swaps run only for an even byte count; the final swap call is made
        // for every length.
        if ((decryptableByteArray.length % 2) == 0) {
            decryptableByteArray = swapCharacterArray(decryptableByteArray, decryptableByteArray.length / 2, decryptableByteArray.length - 1);
            decryptableByteArray = swapCharacterArray(decryptableByteArray, 0, decryptableByteArray.length / 2 - 1);
        }

        decryptableByteArray = swapCharacterArray(decryptableByteArray, 0, decryptableByteArray.length);

        return new String(decryptableByteArray);
    }

    public boolean isExistSaconfig() {
        return mIsSaconfig;
    }

    public String getHubUrl() {
        return (!mHubUrl.isEmpty()) ? mHubUrl : null;
    }

    public String getStagingImgHostUrl() {
        return (!mStagingImgHostUrl.isEmpty()) ? mStagingImgHostUrl : null;
    }

    public String getStagingAppHostUrl() {
        return (!mStagingAppHostUrl.isEmpty()) ? mStagingAppHostUrl : null;
    }

    public String getStageDataHostURL() {
        return (!mStagingDataHostUrl.isEmpty()) ? mStagingDataHostUrl : null;
    }


    /**
     * These getters trim before testing, so a value made only of spaces also maps to null; parsing
     * already trimmed the stored value.
     */
    public String getIMEI() {
        return (!mIMEI.trim().equals("")) ? mIMEI : null;
    }

    public String getMCC() {
        return (!mMCC.trim().equals("")) ? mMCC : null;
    }

    public String getMNC() {
        return (!mMNC.trim().equals("")) ? mMNC : null;
    }

    public String getModelName() {
        return (!mModel.trim().equals("")) ? mModel : null;
    }

    public String getCSC() {
        return (!mCSC.trim().equals("")) ? mCSC : null;
    }

    public String getODCVersion() {
        return (!mODCVersion.trim().equals("")) ? mODCVersion : null;
    }

    public String getOpenAPIVersion() {
        // TextUtils.isEmpty treats null and empty alike, but this field is never null, so only an
        // empty value gives null.
        return (!TextUtils.isEmpty(mAPILevel)) ? mAPILevel : null;
    }

    public boolean isUsingStageURL() {
        return ("1".equals(mIsStaging)) ? true : false;
    }

    private static byte[] intArrayToByteArray(int[] inputIntArray) {
        byte[] outputByteArray = new byte[inputIntArray.length];

        for (int i = 0; i < inputIntArray.length; i++) {
            // The cast keeps only the low eight bits, so a shifted value of -1 stays -1 while 261
            // becomes 5.
            outputByteArray[i] = (byte) inputIntArray[i];
        }

        return outputByteArray;
    }

    private static int[] shuffleIntArray(int[] inputIntArray, int shuffleNumber) {
        int[] outputIntArray = new int[inputIntArray.length];

        for (int i = 0; i < inputIntArray.length; i++) {
            outputIntArray[i] = inputIntArray[i] + shuffleNumber;
        }

        return outputIntArray;
    }

    private static byte[] swapCharacterArray(byte[] inputCharArray,
                                             int swapStartPoint, int swapEndPoint) {
        int stringLength = inputCharArray.length;

        // Nothing is swapped unless 0 < start < end < length; otherwise the array comes back
        // unchanged.
        if (swapStartPoint <= 0 || swapEndPoint >= stringLength
                || swapEndPoint <= swapStartPoint) {
        } else {
            // Works in place and returns the same array it was given, so the caller's reassignment
            // gets no copy.
            for (int i = 0; i < swapEndPoint - swapStartPoint; i++) {
                byte temp = inputCharArray[i + swapStartPoint];
                inputCharArray[i + swapStartPoint] = inputCharArray[swapEndPoint
                        - i];
                inputCharArray[swapEndPoint - i] = temp;
            }
        }
        return inputCharArray;
    }
}
