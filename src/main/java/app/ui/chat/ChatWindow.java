/*
 * Runs the in-game chat as static state on the fight screen's stage; init must build the actors
 * before toggle, sendMessage, addMessage or insertText use the static fields. Socket handlers from
 * registerHandlers pass incoming messages to the render thread, where addMessage skips known ids
 * and appends the text, a nickname row with action icons and a separator to chatTable. Typing in
 * inputField runs an autocomplete over cat nicknames and move names on the map, and a double tap
 * on a suggestion writes it back. sendMessage rate-limits input, runs a few slash commands locally
 * and otherwise emits the text with its volume.
 */
package app.ui.chat;

import app.game.GameApp;
import app.game.LoginRequest;
import app.game.SpriteActor;
import app.move.Cat;
import app.move.MapScreen;
import app.move.MoveAnimation;
import app.screen.fight.FightScreen;
import app.ui.actions.ActionPanel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.SnapshotArray;
import app.text.StringHelper;
import app.session.GameSession;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;
import io.socket.emitter.Emitter;
import org.json.JSONArray;
import org.json.JSONObject;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class ChatWindow {
  public static Group chatStage;
  public static SpriteActor background, copyButton, pasteButton, suggestionBackground;
  public static List<String> suggestionList;
  public static ScrollPane suggestionPane, chatScrollPane;
  public static Slider volumeSlider;
  public static Label hintLabel;
  public static TextField inputField;
  public static TextButton sendButton;
  public static Table chatTable;
  /**
   * Counters from the "notRead chat" and "notRead mess" socket events; the code here only stores
   * them.
   */
  public static int unreadChatCount, unreadMessageCount;
  /**
   * Time of the last accepted send in milliseconds, compared against the 1500 ms gap in
   * sendMessage.
   */
  public static long lastSendTime;
  /**
   * Ids already shown; addMessage checks it so a repeated id is added once, whichever event
   * delivers it. Nothing here removes entries.
   */
  public static ArrayList<Integer> seenMessageIds = new ArrayList<>();
  /**
   * Set when a message mentioning the player's login arrives while the chat is closed; toggle
   * clears it.
   */
  public static boolean hasHighlight;

  /**
   * Replaces the current selection, or inserts at the cursor, with the given string, puts the
   * cursor right after it, re-runs the autocomplete and raises the keyboard. Example: "hello
   * world" with "lo" selected from index 3 to 5 and string "X" gives "helX world" with the cursor
   * at 4.
   */
  public static void insertText(String string) {
    // An empty clipboard pastes null: nothing is inserted.
    if (string == null) return;
    String text = inputField.text;
    // insert at the selection's left end (or the cursor), replacing the selection
    int start = !inputField.getSelection().isEmpty() ? Math.min(inputField.selectionStart, inputField.getCursorPosition()) : inputField.getCursorPosition();
    String existingText =
        text.substring(0, start)
            + string
            + text.substring(start + inputField.getSelection().length(), text.length());
    inputField.setText(existingText);
    int newCursor = string.length() + start;
    inputField.setCursorPosition(newCursor);
    ((ChangeListener) inputField.getListeners().get(1)).changed(null, inputField);
    setInputActive(true);
  }

  /**
   * Subscribes the four chat socket events, so GameSession.socket must exist first. Message events
   * are reposted with postRunnable so addMessage builds actors on the libGDX render thread rather
   * than on the socket's callback thread.
   */
  public static void registerHandlers() {
    GameSession.socket.on(
        "msg load",
        new Emitter.Listener() {
          @Override
          public void call(Object... args) {
            ((AndroidFragmentApplication) Gdx.app).postRunnable(
                new Runnable() {
                  @Override
                  public void run() {
                    // The first argument must be a JSONArray; an exception on any element ends the
                    // loop, so later messages in that batch are skipped and the error goes to
                    // reportError.
                    JSONArray messageArray = (JSONArray) args[0];
                    try {
                      for (int i = 0; i < messageArray.length(); i++) {
                        JSONObject message = (JSONObject) messageArray.get(i);
                        // A JSON null "wem" becomes null and any nonzero "decabrin" becomes true;
                        // the single-message handler below maps the fields the same way.
                        addMessage(
                            message.getInt("id"),
                            message.getInt("volume"),
                            message.getString("text"),
                            message.getString("login"),
                            message.getInt("cat"),
                            message.isNull("wem") ? null : message.getString("wem"),
                            message.getInt("decabrin") != 0);
                      }
                    } catch (Exception e) {
                      GameApp.host.reportError(e);
                    }
                  }
                });
          }
        });
    GameSession.socket.on(
        "msg",
        new Emitter.Listener() {
          @Override
          public void call(Object... args) {
            ((AndroidFragmentApplication) Gdx.app).postRunnable(
                new Runnable() {
                  @Override
                  public void run() {
                    JSONObject message = (JSONObject) args[0];
                    try {
                      addMessage(
                          message.getInt("id"),
                          message.getInt("volume"),
                          message.getString("text"),
                          message.getString("login"),
                          message.getInt("cat"),
                          message.isNull("wem") ? null : message.getString("wem"),
                          message.getInt("decabrin") != 0);
                    } catch (Exception e) {
                      GameApp.host.reportError(e);
                    }
                  }
                });
          }
        });
    GameSession.socket.on(
        "notRead chat",
        new Emitter.Listener() {
          @Override
          public void call(Object... args) {
            // The payload is cast straight to int, so it must arrive as an Integer; unlike the
            // message handlers this runs on the socket thread without postRunnable.
            unreadChatCount = (int) args[0];
          }
        });
    GameSession.socket.on(
        "notRead mess",
        new Emitter.Listener() {
          @Override
          public void call(Object... args) {
            unreadMessageCount = (int) args[0];
          }
        });
  }

  /**
   * Shows or hides the chat, first closing any open session panel and hiding the action panel. In
   * both directions the suggestions and keyboard are hidden, the message scroll pane follows the
   * chat's visibility and the mention highlight is cleared.
   */
  public static void toggle() {
    GameApp.host.init();
    if (GameSession.isPanelOpen()) {
      GameSession.closePanel();
    }

    ActionPanel.hideActions();
    chatStage.visible = !chatStage.visible;
    setSuggestionsVisible(false);
    chatScrollPane.visible = chatStage.visible;
    setInputActive(false);
    hasHighlight = false;
  }

  /**
   * The null check lets this be called before init has built chatStage; it then reports the chat
   * as closed.
   */
  public static boolean isChatOpen() {
    return chatStage != null && chatStage.visible;
  }

  /**
   * Does nothing when the field is empty or when no more than 1500 ms have passed since the last
   * accepted send; the text then stays in the field. Example: sends at 1000 ms and 2400 ms differ
   * by 1400, so the second is ignored. A leading "/" with a known first word runs a local command
   * instead of sending.
   */
  public static void sendMessage() {
    long now = System.currentTimeMillis();
    if (!inputField.text.isEmpty() && now - lastSendTime > 1500) {
      lastSendTime = now;
      boolean isCommand = false;
      if (inputField.text.charAt(0) == '/') {
        // Only the first word picks the command; any other "/word" falls through and is sent as an
        // ordinary message.
        String[] words = inputField.text.substring(1).split(" ", -1);
        if (words[0].equals("debug")) {
          GameApp.setPaused(!GameApp.paused);
          isCommand = true;
        } else if (words[0].equals("clean")) {
          // Handle for the root of local storage; the type checks throw for classpath or internal
          // handles, otherwise deleteDirectory removes it with all its contents.
          FileHandle file = ((AndroidFiles) Gdx.files).local("");
          Files.FileType type = file.type;
          if (type == Files.FileType.Classpath) {
            throw new GdxRuntimeException(
                StringHelper.builder("Cannot delete a classpath file: ").append(file.file).toString());
          }
          if (type == Files.FileType.Internal) {
            throw new GdxRuntimeException(
                StringHelper.builder("Cannot delete an internal file: ").append(file.file).toString());
          }
          FileHandle.deleteDirectory(file.file());
          isCommand = true;
        } else if (words[0].equals("cw4")) {
          // Flips the loaded flag, resets the last id, event and time markers to "0" and the state
          // to null; a LoginRequest thread starts only when the flip makes the game loaded.
          boolean loaded = GameApp.loaded = !GameApp.isLoaded();
          GameApp.lastId = "0";
          GameApp.lastEvent = "0";
          GameApp.lastTime = "0";
          GameApp.state = null;
          if (loaded) new Thread(new LoginRequest()).start();
          isCommand = true;
        }
      }
      // The JSON is built by hand: backslashes are doubled before quotes are escaped, so a quote
      // becomes \" and its added backslash is not doubled again. The slider's 1 to 11 maps to a
      // volume of 0.0 to 10.0, e.g. the default 6 sends 5.0.
      if (!isCommand)
        GameSession.send(
            "msg",
            new Object[] {
              StringHelper.builder("{\"volume\":")
                  .append(volumeSlider.value - 1.0f)
                  .append(",\"text\":\"")
                  .append(inputField.text.replace("\\", "\\\\").replace("\"", "\\\""))
                  .append("\"}")
                  .toString()
            });
      // Reached for commands and messages alike: the field is cleared and the keyboard and
      // suggestions are hidden.
      inputField.setText("");
      setInputActive(false);
      setSuggestionsVisible(false);
    }
  }

  /**
   * While suggestions show, the chat scroll pane ends 20 px below the suggestion background's y;
   * otherwise it takes the screen height less 40 px, the input field and the hint label. The
   * suggestion background must be positioned before this is called with true.
   */
  public static void setSuggestionsVisible(Boolean visible) {
    suggestionPane.visible = visible;
    suggestionBackground.setVisible(visible.booleanValue());
    chatScrollPane.setHeight(
        visible
            ? suggestionBackground.getY() - 20
            : ((AndroidGraphics) Gdx.graphics).height
                - 40
                - inputField.height
                - hintLabel.height);
  }

  /**
   * Builds the whole chat UI on FightScreen.instance. Order matters: the icon scale needs the
   * input's height, the send button's width needs that scale, the input's width needs the send
   * button's width, and later positions chain from these. The first ChangeListener added to
   * inputField must stay at index 1 of its listeners, where insertText and the field's click
   * listener look it up.
   */
  public static synchronized void init() {
    BitmapFont style = GameSession.fonts[7];
    Stage screen = FightScreen.instance;
    chatStage = new Group();
    screen.root.addActor(chatStage);
    chatStage.setZIndex(10);
    chatStage.visible = false;
    background =
        new SpriteActor(
            chatStage, GameApp.nearestData.findRegion("GUI/Chat/background"));
    background.setScale(((AndroidGraphics) Gdx.graphics).width, ((AndroidGraphics) Gdx.graphics).height);
    background.setTouchable(Touchable.enabled);
    background.addListener(
        new ClickListener() {
          // swallow touches on the chat background
          @Override
          public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
          }
        });

    inputField =
        new TextField(
            "",
            new TextField.TextFieldStyle(
                GameSession.font,
                Color.BLACK,
                new TextureRegionDrawable(
                    GameApp.nearestData.findRegion(
                        "GUI/Chat/TextField/cursor")),
                new TextureRegionDrawable(
                    GameApp.nearestData.findRegion(
                        "GUI/Chat/TextField/selection")),
                new TextureRegionDrawable(
                    GameApp.nearestData.findRegion(
                        "GUI/Chat/TextField/background"))));
    // Copies the selection, or the whole field when nothing is selected.
    copyButton =
        new SpriteActor(chatStage, GameApp.linearData.findRegion("GUI/Chat/copy"));
    copyButton.setTouchable(Touchable.enabled);
    copyButton.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            ((AndroidFragmentApplication) Gdx.app).clipboard.setContents(
                inputField.getSelection().isEmpty()
                    ? inputField.text
                    : inputField.getSelection());
          }
        });
    pasteButton =
        new SpriteActor(chatStage, GameApp.linearData.findRegion("GUI/Chat/paste"));
    pasteButton.setTouchable(Touchable.enabled);
    pasteButton.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            // A null clipboard content is ignored by insertText.
            insertText(((AndroidFragmentApplication) Gdx.app).clipboard.getContents());
          }
        });
    // Icons are sized to 1.17 times the input height: with an input 40 px high and a 20 px icon,
    // scale is 2.34 and each icon shows 46.8 px high.
    float scale = inputField.height / copyButton.getHeight() * 1.17f;
    copyButton.setScale(scale);
    pasteButton.setScale(scale);
    // The same up region is given for the up, down and checked states, so the button looks the
    // same when pressed.
    sendButton =
        new TextButton(
            "OK",
            new TextButton.TextButtonStyle(
                new TextureRegionDrawable(
                    GameApp.nearestData.findRegion("GUI/Chat/TextButton/up")),
                new TextureRegionDrawable(
                    GameApp.nearestData.findRegion("GUI/Chat/TextButton/up")),
                new TextureRegionDrawable(
                    GameApp.nearestData.findRegion("GUI/Chat/TextButton/up")),
                    style));
    // Matches the combined scaled width of the copy and paste icons, which are later placed side
    // by side under this button.
    sendButton.setWidth(
        copyButton.getWidth() * scale
            + pasteButton.getWidth() * scale);

    sendButton.addListener(
        new ChangeListener() {
          @Override
          public void changed(ChangeListener.ChangeEvent event, Actor actor) {
            sendMessage();
          }
        });
    inputField.maxLength = 255;
    // Autocomplete: takes the last space-separated word and, if it is non-empty, collects cat
    // nicknames and move names that start with it, ignoring case, but are not equal to it. Matches
    // are deduplicated and sorted, then shown in up to four rows.
    inputField.addListener(
        new ChangeListener() {
          @Override
          public void changed(ChangeListener.ChangeEvent event, Actor field) {
            String[] words = inputField.text.split(" ");
            // Hidden first, so input with no matches or no words leaves no stale list.
            setSuggestionsVisible(false);
            // split drops trailing empty strings: "hi " gives ["hi"], so suggestions still use
            // "hi", while an all-space text gives an empty array and stops here.
            if (words.length == 0) return;
            String inputSubstring = words[words.length - 1];
            if (inputSubstring.length() >= 1) {
              inputSubstring = inputSubstring.toLowerCase();
              ArrayList<String> matched = new ArrayList<>();
              // Search cats
              for (Cat cat : (SnapshotArray<Cat>) (SnapshotArray) MapScreen.catGroup.children) {
                String nickLower = cat.getNick().toLowerCase();
                if (nickLower.startsWith(inputSubstring) && !nickLower.equals(inputSubstring)) {
                  // Cat entries open with the [@b72] tag, which the double-tap handler uses to
                  // tell them from moves; in " [@b72][[[" the "[[" is a literal bracket before the
                  // tag text and the third "[" opens its colour tag.
                  String text =
                      "[@b72]"
                          + cat.getNick()
                          + "[@b72] ["
                          + (cat.isMale() ? "#87ceeb]\u2642" : "#ff69b4]\u2640")
                          + " [@b72][[["
                          + cat.getTagColor()
                          + "]"
                          + cat.getTagText()
                          + "[@b72]]";
                  // Equal display strings are added once.
                  if (!matched.contains(text)) matched.add(text);
                }
              }
              // Search moves
              for (Actor actor : MapScreen.markerGroup.children) {
                if (!(actor instanceof MoveAnimation)) continue;
                String moveName = ((MoveAnimation) actor).moveName;
                String moveNameLower = moveName.toLowerCase();
                if (moveNameLower.startsWith(inputSubstring) && !moveNameLower.equals(inputSubstring)) {
                  String text = StringHelper.concatThree("[@c72]", moveName, "[@c72]");
                  if (!matched.contains(text)) matched.add(text);
                }
              }
              // Sorting the markup strings puts every cat entry, starting "[@b", before every move
              // entry, starting "[@c".
              Collections.sort(matched);
              if (matched.size() > 0) {
                suggestionList.setItems(matched.toArray(new String[0]));
                // No row starts selected, so a double tap must first select one.
                suggestionList.setSelectedIndex(-1);
                // At most four rows are visible: six matches with a 40 px input give a 160 px pane
                // that scrolls.
                suggestionPane.setHeight(
                    Math.min(4, suggestionList.items.size) * inputField.height);
                suggestionBackground.setScaleY(
                    suggestionPane.height / 2);
                // The pane's top ends 10 px below the input field's bottom, since the field sits
                // at screen height minus its height minus 10.
                suggestionPane.setPosition(
                    10,
                    ((AndroidGraphics) Gdx.graphics).height
                        - inputField.height
                        - suggestionPane.height
                        - 20);
                suggestionBackground.setPosition(10, suggestionPane.y);
                // Called after the background is positioned because this resizes the chat scroll
                // pane from suggestionBackground's y.
                setSuggestionsVisible(true);
              }
            }
          }
        });

    // Tapping the field re-runs the autocomplete through listener index 1.
    inputField.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            ((ChangeListener) inputField.listeners.get(1)).changed(null, inputField);
          }
        });

    // The field sits 10 px from the left and top edges and leaves room on the right for
    // FightScreen.unit, the send button and a gap of one twenty-fifth of the screen height.
    inputField.setBounds(
        10,
        ((AndroidGraphics) Gdx.graphics).height - inputField.height - 10,
        ((AndroidGraphics) Gdx.graphics).width
            - FightScreen.unit
            - sendButton.width
            - ((AndroidGraphics) Gdx.graphics).height / 25.0f,
        inputField.height);
    sendButton.setPosition(
        inputField.x + inputField.width,
        inputField.y);
    chatStage.addActor(inputField);
    chatStage.addActor(sendButton);
    // Enter sends while the chat is open; returning true marks every key event reaching the root
    // as handled, whether the chat is open or not.
    FightScreen.instance.root.addListener(
        new InputListener() {
          @Override
          public boolean keyDown(InputEvent event, int keycode) {
            if (isChatOpen() && keycode == KeyEvent.KEYCODE_ENTER) {
              sendMessage();
              setSuggestionsVisible(false);
            }
            return true;
          }
        });

    BaseDrawable volumeKnob =
        new TextureRegionDrawable(
            GameApp.linearData.findRegion("GUI/Chat/Slider/button"));
    // The knob is sized to the font's cap height and the track to half of it, so the slider lines
    // up with the hint text.
    volumeKnob.minWidth = style.data.capHeight;
    volumeKnob.minHeight = style.data.capHeight;
    BaseDrawable volumeBackground =
        new TextureRegionDrawable(
            GameApp.nearestData.findRegion("GUI/Chat/Slider/background"));
    volumeBackground.minHeight = style.data.capHeight / 2.0f;
    // Steps 1 to 11, starting at 6; sendMessage subtracts 1, and addMessage uses the volume it
    // receives as an index into GameSession.fonts.
    ChatWindow.volumeSlider =
        new Slider(1, 11, 1, false, new Slider.SliderStyle(volumeBackground, volumeKnob));
    ChatWindow.volumeSlider.setValue(6);
    hintLabel = new Label("(правее — громче)", new Label.LabelStyle(style, Color.BLACK));
    // The hint row sits one scaled icon height below the input field; the slider is then centred
    // vertically on it.
    hintLabel.setY(inputField.y - pasteButton.getHeight() * scale);
    hintLabel.addListener(
        new ClickListener() {
        });
    ChatWindow.volumeSlider.setPosition(
        inputField.x,
        hintLabel.y
            + (hintLabel.height - ChatWindow.volumeSlider.height)
                / 2);

    // The slider takes 90% of the input width left after the hint and 20 px: with 600 and 150 it
    // gets 0.9 × 430 = 387 px, and the hint starts 10 px after it.
    ChatWindow.volumeSlider.setWidth(
        0.9f * (inputField.width - hintLabel.width - 20));
    hintLabel.setX(
        ChatWindow.volumeSlider.x + ChatWindow.volumeSlider.width + 10);
    chatStage.addActor(ChatWindow.volumeSlider);
    chatStage.addActor(hintLabel);
    // Copy and paste sit side by side under the send button, 10 px below the hint row's y.
    copyButton.setPosition(
        sendButton.x,
        hintLabel.y - 10);
    pasteButton.setPosition(
        copyButton.getX() + copyButton.getWidth() * scale,
        copyButton.getY());

    chatTable = new Table();
    chatTable.fillParent = true;
    Table table = ChatWindow.chatTable;
    // libGDX Align bit flags: adds left (8) here and clears right (16) below.
    table.align |= 8;
    Table table2 = ChatWindow.chatTable;
    table2.align &= ~0x10;

    ChatWindow.chatScrollPane = new ScrollPane(ChatWindow.chatTable);
    // As wide as the input field plus send button and anchored 10 px from the bottom-left corner;
    // toggle makes it visible.
    ChatWindow.chatScrollPane.setWidth(
        inputField.width + sendButton.width);
    ChatWindow.chatScrollPane.setPosition(10, 10);
    ChatWindow.chatScrollPane.visible = false;

    // Suggestions draw white on the selection drawable when selected and black otherwise.
    List.ListStyle suggestionListStyle =
        new List.ListStyle(
            style,
            Color.WHITE,
            Color.BLACK,
            new TextureRegionDrawable(GameApp.nearestData.findRegion("GUI/Chat/Slider/background")));
    suggestionListStyle.background =
        new TextureRegionDrawable(
            GameApp.nearestData.findRegion("GUI/Chat/TextField/background"));
    ChatWindow.suggestionList = new List<>(suggestionListStyle);
    // A touch keeps the keyboard up; a double tap replaces the last word of the input with the
    // selected entry's plain name.
    ClickListener suggestionListener =
        new ClickListener() {
          @Override
          public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            super.touchDown(event, x, y, pointer, button);
            setInputActive(true);
            return true;
          }

          @Override
          public void clicked(InputEvent event, float x, float y) {
            if (tapCount >= 2) {
              String[] words = inputField.text.split(" ");
              // Example: "[@b72]Murka[@b72] [..." has "]" at 5 and the next "[" from index 2 at
              // 11, giving "Murka"; a move "[@c72]Run[@c72]" gives "Run".
              String selectedNick = suggestionList.getSelected();
              // keep the name between the leading markup tag and the next one
              words[words.length - 1] =
                  selectedNick.substring(
                      selectedNick.indexOf("]") + 1,
                      selectedNick.indexOf(
                          "[", 2));
              StringBuilder newWords = new StringBuilder();
              // Words are rejoined with single spaces, but a cat name gets ", " after it: "hi mu"
              // becomes "hi Murka, ". A trailing space was already dropped by split, so the word
              // before it is the one replaced.
              for (int i = 0; i < words.length; i++) {
                newWords.append(words[i]);
                if (i == words.length - 1
                    && selectedNick.contains("[@b72]")) newWords.append(", ");
                else newWords.append(" ");
              }
              inputField.setText(newWords.toString());
              setInputActive(true);
              inputField.setCursorPosition(inputField.text.length());
              setSuggestionsVisible(false);
            }
          }
        };
    // ClickListener measures this in nanoseconds: two taps within 0.4 s count as a double tap.
    suggestionListener.tapCountInterval = (long) 4e8f;
    suggestionList.addListener(suggestionListener);
    suggestionPane = new ScrollPane(suggestionList);
    suggestionPane.setWidth(inputField.width);

    suggestionBackground =
        new SpriteActor(
            chatStage, GameApp.nearestData.findRegion("GUI/Chat/TextField/background"));
    suggestionBackground.setScaleX(inputField.width / 2);
    // Needs chatScrollPane, inputField and hintLabel to exist, since it resizes the scroll pane
    // from their heights.
    setSuggestionsVisible(false);
    chatStage.addActor(suggestionPane);
    chatStage.addActor(chatScrollPane);
  }

  public static void addMessage(
      int id, int volumeIndex, String message, String login, int catId, String wemLink, boolean isDecabrin) {
    if (!seenMessageIds.contains(id)) {
      seenMessageIds.add(id);
      String escaped = message.replace("[", "[[");
      // highlight mentions of the own login
      String text =
          StringHelper.builder("[@a72]")
              .append(
                  escaped.replaceAll(
                      StringHelper.builder("(?i)")
                          .append(Pattern.quote(String.valueOf(GameSession.login)))
                          .toString(),
                      "[#ffff00]$0[@a72]"))
              .toString();
      // The highlight flag is raised only while the chat is closed; toggle clears it.
      if (!isChatOpen() && text.contains("[#ffff00]")) hasHighlight = true;
      // volumeIndex picks the font, so it must be a valid index into GameSession.fonts.
      Label label = new Label(text, new Label.LabelStyle(GameSession.fonts[volumeIndex], null));
      label.setWrap(true);
      Group messageTable = chatTable;
      Container<Label> labelContainer = new Container<>(label);
      labelContainer.width(chatScrollPane.width - 1);
      messageTable.addActor(labelContainer);

      // Row of nickname and three icons: tapping the name mentions the sender in the input, the
      // house logs the cat's profile link, copy takes the unescaped message, and block shows a
      // placeholder notice.
      final Label.LabelStyle nickStyle =
          new Label.LabelStyle(GameSession.fonts[7], Color.BLACK);
      final Actor nicknameLabel = new Label(login, nickStyle);
      nicknameLabel.addListener(new MentionListener(login));
      final Actor catImage = new Image(GameApp.linearData.findRegion("GUI/Chat/house"));
      catImage.addListener(new CatProfileListener(catId));

      final Actor copyImage = new Image(GameApp.linearData.findRegion("GUI/Chat/copy"));
      copyImage.addListener(new CopyMessageListener(message));

      final Actor blockImage = new Image(GameApp.linearData.findRegion("GUI/Chat/block"));
      blockImage.addListener(new FutureFeatureListener());

      HorizontalGroup nickTable = new HorizontalGroup();
      nickTable.space = 10;
      nickTable.addActor(nicknameLabel);
      // Every icon is scaled by the nickname height over the house image height: a 30 px name and
      // a 60 px house give 0.5, so a 40×40 copy icon is shown 20×20.
      float ratio = nicknameLabel.height / catImage.height;
      Container<Actor> catContainer = new Container<>(catImage);
      catContainer.width(catImage.width * ratio);
      catContainer.height(catImage.height * ratio);
      nickTable.addActor(catContainer);
      Container<Actor> copyContainer = new Container<>(copyImage);
      copyContainer.width(copyImage.width * ratio);
      copyContainer.height(copyImage.height * ratio);
      nickTable.addActor(copyContainer);
      Container<Actor> blockContainer = new Container<>(blockImage);
      blockContainer.width(blockImage.width * ratio);
      blockContainer.height(blockImage.height * ratio);
      nickTable.addActor(blockContainer);
      nickTable.setHeight(nicknameLabel.height);

      chatTable.addActor(nickTable);
      Image splitImage =
          new Image(GameApp.nearestData.findRegion("GUI/Chat/Split/background"));
      Group splitTable = chatTable;
      Container<Image> splitContainer = new Container<>(splitImage);
      splitContainer.width(chatScrollPane.width - 1);
      splitTable.addActor(splitContainer);
    }
  }

  /**
   * Keyboard focus always goes to the input field, even when the on-screen keyboard is being
   * hidden.
   */
  public static void setInputActive(Boolean active) {
    FightScreen.instance.setKeyboardFocus(inputField);
    ((TextField.OnscreenKeyboard) inputField.keyboard).show(active.booleanValue());
  }
}
