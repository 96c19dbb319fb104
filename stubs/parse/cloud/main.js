// Stand-in for the app's own cloud code (not to be had): every cloud function, trigger and
// server-side effect the app relies on, written from its callers.
// Errors are string-resource names the client looks up (activity/BaseActivity showException).
const crypto = require('crypto');
const { recordPush, mailRecorder } = require('../records');

const M = { useMasterKey: true };
const PROMO_DAYS = 30; // each redeemed code extends expiryPromoDate by a month

function fail(name) {
  throw new Parse.Error(Parse.Error.SCRIPT_FAILED, name);
}

function me(request) {
  if (!request.user) throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'invalid_session');
  return request.user.fetch(M);
}

function userRef(id) {
  return Parse.User.createWithoutData(id);
}

function findUserByEmail(email) {
  return new Parse.Query(Parse.User).equalTo('username', String(email || '').toLowerCase()).first(M);
}

function displayName(user) {
  return user.get('nickName') || user.get('email');
}

// pushes go to the per-user channels the app subscribes (receiver/RalsarelParsePushReceiver)
async function push(userIds, data) {
  const channels = [...new Set(userIds)].map(id => 'user_' + id);
  if (channels.length === 0) return;
  recordPush(channels, data);
  try {
    await Parse.Push.send({ channels, data }, M);
  } catch (e) {
    console.error('push failed', e);
  }
}

// each user has one Contact row, written here only (model/Contact)
async function contactOf(userId) {
  let contact = await new Parse.Query('Contact').equalTo('user', userRef(userId)).first(M);
  if (!contact) {
    contact = new Parse.Object('Contact');
    const acl = new Parse.ACL();
    acl.setReadAccess(userId, true);
    contact.setACL(acl);
    contact.set('user', userRef(userId));
    contact.set('friends', []);
    await contact.save(null, M);
  }
  return contact;
}

function friendIds(contact) {
  return (contact.get('friends') || []).map(f => f.id);
}

async function befriend(aId, bId) {
  for (const [x, y] of [[aId, bId], [bId, aId]]) {
    const contact = await contactOf(x);
    if (!friendIds(contact).includes(y)) {
      contact.add('friends', userRef(y));
      await contact.save(null, M);
    }
  }
}

async function unfriend(aId, bId) {
  for (const [x, y] of [[aId, bId], [bId, aId]]) {
    const contact = await contactOf(x);
    contact.set('friends', (contact.get('friends') || []).filter(f => f.id !== y));
    await contact.save(null, M);
  }
}

// the parts of a user that other members read (pubKey to check signatures, color, names), with
// the dates a Parse server's user JSON carries (activity/share/UpdatedAtComparator sorts by them)
function publicUser(u) {
  const json = { __type: 'Object', className: '_User', objectId: u.id };
  for (const key of ['username', 'email', 'nickName', 'color', 'pubKey', 'rsaOk', 'createdAt', 'updatedAt']) {
    const value = u.toJSON()[key];
    if (value !== undefined) json[key] = value;
  }
  return json;
}

// Parse REST JSON of an object with its user pointers filled in, as util/ParseJson parses it
function restJson(object, users) {
  const fill = value => {
    if (Array.isArray(value)) return value.map(fill);
    if (value && value.__type === 'Pointer' && value.className === '_User' && users.has(value.objectId)) {
      return publicUser(users.get(value.objectId));
    }
    return value;
  };
  const json = { className: object.className };
  for (const [key, value] of Object.entries(object.toJSON())) json[key] = fill(value);
  return JSON.stringify(json);
}

Parse.Cloud.define('signUpWithEmail', async request => {
  const { passwordHash, bcryptSalt, emailHash, color, locale } = request.params;
  const email = String(request.params.email || '').toLowerCase();
  if (!email || !passwordHash) fail('invalid_credential');
  if (await findUserByEmail(email)) fail('email_had_been_registered');

  const code = String(crypto.randomInt(0, 10000)).padStart(4, '0');
  const user = new Parse.User();
  const fields = { passwordHash, bcryptSalt, color, locale, myHashes: emailHash && [emailHash] };
  for (const [key, value] of Object.entries(fields)) if (value) user.set(key, value);
  user.set({
    username: email,
    email,
    password: crypto.randomBytes(24).toString('hex'),
    emailVerified: false,
    verificationCode: code,
  });
  await user.save(null, M);
  await mailRecorder.sendMail({
    to: email,
    subject: 'Your verification code',
    text: `Your verification code is ${code}`,
  });
});

// reply: a String holding JSON {"otp": ...}, the Parse password for this sign-in
// (model/OtpLoginCallback casts it to String)
Parse.Cloud.define('login', async request => {
  const { email, passwordHash, otp } = request.params;
  const user = await findUserByEmail(email);
  if (!user) fail('user_not_found');
  if (!passwordHash || passwordHash !== user.get('passwordHash')) fail('invalid_credential');
  if (!user.get('emailVerified')) {
    if (otp == null) fail('account_not_verified');
    if (String(otp) !== user.get('verificationCode')) fail('invalid_verification_code');
    user.set('emailVerified', true);
    user.unset('verificationCode');
  }
  const password = crypto.randomBytes(24).toString('hex');
  user.setPassword(password);
  await user.save(null, M);
  return JSON.stringify({ otp: password });
});

Parse.Cloud.define('changePasswordHash', async request => {
  const user = await me(request);
  if (!request.params.passwordHash) fail('invalid_credential');
  user.set('passwordHash', request.params.passwordHash);
  await user.save(null, M);
  await push([user.id], { action: 'change_password', deviceUDID: request.params.deviceUDID });
});

// friends: users whose own e-mail hashes are in this user's address book, and the reverse
Parse.Cloud.define('saveContacts', async request => {
  const user = await me(request);
  const myHashes = user.get('myHashes') || [];
  const friendHashes = user.get('friendHashes') || [];
  const found = new Set();
  if (friendHashes.length) {
    const users = await new Parse.Query(Parse.User).containedIn('myHashes', friendHashes).limit(1000).find(M);
    users.forEach(u => found.add(u.id));
  }
  if (myHashes.length) {
    const users = await new Parse.Query(Parse.User).containedIn('friendHashes', myHashes).limit(1000).find(M);
    users.forEach(u => found.add(u.id));
  }
  found.delete(user.id);
  await contactOf(user.id);
  for (const id of found) await befriend(user.id, id);
});

Parse.Cloud.define('invite', async request => {
  const user = await me(request);
  const { email, nickName } = request.params;
  let to;
  if (email) to = await findUserByEmail(email);
  else if (nickName) to = await new Parse.Query(Parse.User).equalTo('nickName', nickName).first(M);
  if (!to || to.id === user.id) fail('user_not_found');
  if (friendIds(await contactOf(user.id)).includes(to.id)) fail('error_invite_user_is_in_contact');

  const data = { action: 'invite', from_username: displayName(user) };
  const pending = await new Parse.Query('Invitation')
    .equalTo('from', userRef(user.id)).equalTo('to', userRef(to.id))
    .equalTo('accepted', false).equalTo('denied', false).first(M);
  if (pending) {
    await push([to.id], data);
    fail('invitation_existed');
  }

  const invitation = new Parse.Object('Invitation');
  const acl = new Parse.ACL();
  acl.setReadAccess(user.id, true);
  acl.setReadAccess(to.id, true);
  invitation.setACL(acl);
  invitation.set({ from: userRef(user.id), to: userRef(to.id), accepted: false, denied: false });
  await invitation.save(null, M);
  await push([to.id], data);
  await mailRecorder.sendMail({
    to: to.get('email'),
    subject: 'New invitation',
    text: `${displayName(user)} invited you to be friends`,
  });
});

async function invitationOf(request) {
  try {
    return await new Parse.Query('Invitation').get(request.params.invitationId, M);
  } catch (e) {
    fail('invitation_not_found');
  }
}

// accept / deny by the invitee; delete = the sender withdraws
Parse.Cloud.define('responseToInvitation', async request => {
  const user = await me(request);
  const invitation = await invitationOf(request);
  const fromId = invitation.get('from').id;
  const toId = invitation.get('to').id;
  const action = request.params.action;
  if (action === 'delete') {
    if (fromId !== user.id) fail('invitation_not_found');
    await invitation.destroy(M);
    return;
  }
  if (toId !== user.id) fail('invitation_not_found');
  if (action === 'accept') {
    invitation.set('accepted', true);
    await invitation.save(null, M);
    await befriend(fromId, toId);
    await push([fromId], { action: 'accept_invitation', to_username: displayName(user) });
  } else if (action === 'deny') {
    invitation.set('denied', true);
    await invitation.save(null, M);
  } else {
    fail('invalid_action');
  }
});

Parse.Cloud.define('deleteInvitation', async request => {
  const user = await me(request);
  const invitation = await invitationOf(request);
  if (![invitation.get('from').id, invitation.get('to').id].includes(user.id)) fail('invitation_not_found');
  await invitation.destroy(M);
});

Parse.Cloud.define('deleteContact', async request => {
  const user = await me(request);
  if (!request.params.friendId) fail('user_not_found');
  await unfriend(user.id, request.params.friendId);
});

// members: the other members' ids (activity/message/MessageActivity)
Parse.Cloud.define('typing', async request => {
  const user = await me(request);
  const group = await new Parse.Query('Group').get(request.params.groupId, M);
  const memberIds = (group.get('members') || []).map(m => m.id);
  if (!memberIds.includes(user.id) && group.get('admin')?.id !== user.id) fail('invalid_session');
  const to = (request.params.members || []).filter(id => memberIds.includes(id) && id !== user.id);
  await push(to, {
    action: 'typing',
    groupId: group.id,
    typing: request.params.typing === true,
    fromEmail: user.get('email'),
  });
});

// a code is another user's own promoCode (activity/promotion/PromotionActivity)
Parse.Cloud.define('redeemPromotion', async request => {
  const user = await me(request);
  const code = request.params.promoCode;
  if (!code) fail('invalid_promo_code');
  if (code === user.get('promoCode')) fail('cannot_use_own_promo_code');
  if ((user.get('redeemedCodes') || []).includes(code)) fail('promo_code_already_redeemed');
  const owner = await new Parse.Query(Parse.User).equalTo('promoCode', code).first(M);
  if (!owner) fail('invalid_promo_code');

  const now = new Date();
  const current = user.get('expiryPromoDate');
  const from = current && current > now ? current : now;
  user.addUnique('redeemedCodes', code);
  user.set('expiryPromoDate', new Date(from.getTime() + PROMO_DAYS * 24 * 3600 * 1000));
  await user.save(null, M);
});

// the promotion's fields are written by redeemPromotion alone (with the master key); a client's
// own save of them is refused (BaseActivity.checkFileLimit reads expiryPromoDate)
Parse.Cloud.beforeSave(Parse.User, request => {
  if (request.master) return;
  for (const key of ['expiryPromoDate', 'redeemedCodes']) {
    if (request.object.dirtyKeys().includes(key)) throw new Parse.Error(Parse.Error.OPERATION_FORBIDDEN, key);
  }
});

// a new group is announced to its members; members added later are told the same
Parse.Cloud.afterSave('Group', async request => {
  const group = request.object;
  const before = request.original ? (request.original.get('members') || []).map(m => m.id) : [];
  const creator = request.user ? request.user.id : group.get('admin')?.id;
  const added = (group.get('members') || []).map(m => m.id).filter(id => !before.includes(id) && id !== creator);
  await push(added, { action: 'new_group', groupId: group.id });
});

// a new message becomes the group's last*, and goes to the other members
Parse.Cloud.afterSave('Message', async request => {
  if (request.original) return;
  const message = request.object;
  const group = await new Parse.Query('Group').get(message.get('group').id, M);
  for (const key of ['content', 'encFileName']) {
    const last = key === 'content' ? 'lastContent' : 'lastEncFileName';
    if (message.get(key) !== undefined) group.set(last, message.get(key));
    else if (group.has(last)) group.unset(last);
  }
  group.set('lastFrom', message.get('from'));
  // system messages carry the group's self-destruct setting (as receiver/FetchMessageTask reads it)
  if (message.get('system')) group.set('destruct', message.get('life') || 0);
  await group.save(null, M);

  const fromId = message.get('from')?.id;
  const memberIds = (group.get('members') || []).map(m => m.id);
  const userIds = [...new Set([fromId, group.get('admin')?.id, ...memberIds].filter(Boolean))];
  const found = await new Parse.Query(Parse.User).containedIn('objectId', userIds).find(M);
  const users = new Map(found.map(u => [u.id, u]));
  await push(memberIds.filter(id => id !== fromId), {
    action: 'new_message',
    messageId: message.id,
    groupId: group.id,
    message: restJson(message, users),
    group: restJson(group, users),
  });
});

// a message deleted (e.g. expired) is removed from the other members' devices
Parse.Cloud.afterDelete('Message', async request => {
  const groupId = request.object.get('group')?.id;
  if (!groupId) return;
  const group = await new Parse.Query('Group').get(groupId, M).catch(() => null);
  if (!group) return;
  const by = request.user ? request.user.id : null;
  const memberIds = (group.get('members') || []).map(m => m.id).filter(id => id !== by);
  await push(memberIds, { action: 'destruct_message', groupId, messageId: request.object.id });
});
